/*
 * Hands out random non-negative session ids, each different from every id already issued and not
 * yet released with forget.
 */
package ru.fenvavo.mpos.service.network.utils;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

/**
 * Generator of unique ID numbers.
 */
public class UniqueSocketSessionIdGenerator {
    private final Set<Integer> socketSessionIds;
    private final Random random;

    public UniqueSocketSessionIdGenerator() {
        this.socketSessionIds = new HashSet<>();
        this.random = new Random();
    }

    public int generate() {
        int socketSessionId;
        do {
            // nextInt(Integer.MAX_VALUE) yields 0 to MAX_VALUE - 1, and a collision simply draws
            // again.
            socketSessionId = random.nextInt(Integer.MAX_VALUE);
        } while (!isUnique(socketSessionId));

        return socketSessionId;
    }

    public void forget(int id) {
        socketSessionIds.remove(id);
    }

    private boolean isUnique(int rand) {
        // Set.add returns false for an id already held and otherwise records it, so this check
        // also reserves the id.
        return socketSessionIds.add(rand);
    }
}
