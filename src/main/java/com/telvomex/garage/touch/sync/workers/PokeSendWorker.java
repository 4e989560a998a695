package com.telvomex.garage.touch.sync.workers;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import kotlin.jvm.internal.Intrinsics;

import unnamed.EmptyResultCallback;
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
        // Pending pokes are sent, subscribed with EmptyResultCallback and POKE_SEND_CONSUMER. The
        // returned Success does not depend on that outcome.
        this.pokeRepository.sendPendingPokes().subscribe(EmptyResultCallback.INSTANCE, ThrowableConsumer.POKE_SEND_CONSUMER);
        return new ListenableWorker.Result.Success();
    }
}
