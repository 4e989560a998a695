package com.telvomex.garage.touch.sync.workers;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.telvomex.garage.touch.remote.exceptions.NetworkExceptions;

import kotlin.jvm.internal.Intrinsics;

import unnamed.PokeRepository;
import unnamed.ThrowableConsumer;

public final class PokeSendWorker extends Worker {
    public final PokeRepository pokeRepository;

    public PokeSendWorker(Context context, WorkerParameters workerParameters, PokeRepository pokeRepository) {
        super(context, workerParameters);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(workerParameters, "workerParameters");
        Intrinsics.checkNotNullParameter(pokeRepository, "pokeRepository");
        this.pokeRepository = pokeRepository;
    }

    @Override
    public final ListenableWorker.Result doWork() {
        // Pending pokes are sent, and Success is returned once they are. A failed send is logged
        // by POKE_SEND_CONSUMER; a network error is tried again, a refusal by the server
        // (NetworkExceptions) is final.
        try {
            this.pokeRepository.sendPendingPokes().doOnError(ThrowableConsumer.POKE_SEND_CONSUMER).blockingAwait();
        } catch (RuntimeException e) {
            return e.getCause() instanceof NetworkExceptions ? new ListenableWorker.Result.Failure() : ListenableWorker.Result.retry();
        }
        return new ListenableWorker.Result.Success();
    }
}
