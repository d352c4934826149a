/*
 * Hands out sequential integer ids from a static counter, so the first id after class loading or
 * reset() is 1.
 */
package com.oblanor.salesman.base;

public class IdGenerator {

    private static int counter = 0;
    private static int secondCounter = 0;
    private static int thirdCounter = 0;

    public static int nextId() {
        return ++counter;
    }

    public static void reset() {
        counter = 0;
        secondCounter = 0;
        thirdCounter = 0;
    }

}
