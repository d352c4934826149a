/*
 * One city entry parsed from a reply. Only checked can change afterwards. Being Serializable lets
 * a list of these be written to the cache file and read back with the selection kept.
 */
package com.oblanor.salesman.respbean;

import java.io.Serializable;

/**
 * One city of a province; checked is the user's pick, kept in the city cache file.
 */
public class CityItemBean implements Serializable {
    private String areaName;
    private int codeId;
    private int provinceId;
    private String provinceName;
    private String firstSpell;
    private String fullSpell;
    private boolean checked;

    public String getAreaName() {
        return areaName;
    }

    public int getCodeId() {
        return codeId;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getFirstSpell() {
        return firstSpell;
    }

    public String getFullSpell() {
        return fullSpell;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * This is the only setter. A selection made here survives serialization along with the parsed
     * fields.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
