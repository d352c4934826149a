/*
 * Phases of a refresh; SalesmanRefreshHeader flips its arrow only during PULL.
 */
package com.oblanor.salesman.widget.refresh;

public enum State {
    RESET, PULL, LOADING, COMPLETE
}
