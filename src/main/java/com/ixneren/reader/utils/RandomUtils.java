package com.ixneren.reader.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Random picks of list positions.
 */
public class RandomUtils {

    private static final Random RANDOM = new Random();

    /**
     * count positions in [0, size), in random order: all different when size >= count, else some
     * repeat (all 0 for an empty list). The result always holds count entries.
     */
    public static List<Long> getRandomList(int count, int size) {
        List<Long> result = new ArrayList<>(count);
        if (size >= count) {
            List<Long> all = new ArrayList<>(size);
            for (long i = 0; i < size; i++) {
                all.add(i);
            }
            Collections.shuffle(all, RANDOM);
            result.addAll(all.subList(0, count));
        } else {
            for (int i = 0; i < count; i++) {
                result.add(size > 0 ? (long) RANDOM.nextInt(size) : 0L);
            }
        }
        return result;
    }
}
