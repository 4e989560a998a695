package com.telvomex.garage.touch.sync.workers;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import unnamed.EmptyResultCallback;
import unnamed.PokeRepository;
import unnamed.ThrowableConsumer;
import unnamed.hp3;

public final class PokeSendWorker extends Worker {
    public final PokeRepository pokeRepository;

    public PokeSendWorker(Context context, WorkerParameters workerParameters, PokeRepository pokeRepository) {
        super(context, workerParameters);
        hp3.h(context, "context");
        hp3.h(workerParameters, "workerParameters");
        hp3.h(pokeRepository, "pokeRepository");
        this.pokeRepository = pokeRepository;
    }

    @Override
    public final ListenableWorker.Result doWork() {
        // Pending pokes are sent through o with EmptyResultCallback and POKE_SEND_CONSUMER. The
        // returned Success does not depend on that outcome.
        this.pokeRepository.sendPendingPokes().o(EmptyResultCallback.INSTANCE, ThrowableConsumer.POKE_SEND_CONSUMER);
        return new ListenableWorker.Result.Success();
    }
}
