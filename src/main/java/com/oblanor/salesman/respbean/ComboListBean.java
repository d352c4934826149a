/*
 * Wraps a list of ComboBean records in a single field, which is stored and returned by reference.
 */
package com.oblanor.salesman.respbean;

import java.util.List;

public class ComboListBean {

    private List<ComboBean> comboBeanList;

    public List<ComboBean> getComboBeanList() {
        return comboBeanList;
    }

    public void setComboBeanList(List<ComboBean> comboBeanList) {
        this.comboBeanList = comboBeanList;
    }
}
