/*
 * Four red-bag counts held as ints. In the sample, redBagSize 2 equals commonRedBagSize 1 plus
 * chosenRedBagSize 1 plus ordinaryRedBagSize 0, but no method computes or checks that total; each
 * value is set on its own and defaults to 0.
 */
package com.oblanor.salesman.respbean;

public class NewUserRedBag {

    /**
     * redBagSize : 2
     * commonRedBagSize : 1
     * chosenRedBagSize : 1
     * ordinaryRedBagSize : 0
     */

    private int redBagSize;
    private int commonRedBagSize;
    private int chosenRedBagSize;
    private int ordinaryRedBagSize;

    public int getRedBagSize() {
        return redBagSize;
    }

    public void setRedBagSize(int redBagSize) {
        this.redBagSize = redBagSize;
    }

    public int getCommonRedBagSize() {
        return commonRedBagSize;
    }

    public void setCommonRedBagSize(int commonRedBagSize) {
        this.commonRedBagSize = commonRedBagSize;
    }

    public int getChosenRedBagSize() {
        return chosenRedBagSize;
    }

    public void setChosenRedBagSize(int chosenRedBagSize) {
        this.chosenRedBagSize = chosenRedBagSize;
    }

    public int getOrdinaryRedBagSize() {
        return ordinaryRedBagSize;
    }

    public void setOrdinaryRedBagSize(int ordinaryRedBagSize) {
        this.ordinaryRedBagSize = ordinaryRedBagSize;
    }
}
