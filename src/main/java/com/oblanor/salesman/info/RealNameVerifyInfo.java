/*
 * Holds a name, ID number and company, each with a getter and setter, plus a code id and code that
 * can only be set. Implementing Serializable lets the whole object go into an Intent extra, and
 * every field is a String.
 */
package com.oblanor.salesman.info;

import java.io.Serializable;

/**
 * Real-name verification form; the success screen gets it as an extra.
 */
public class RealNameVerifyInfo implements Serializable {
    private String name;
    private String idNumber;
    private String company;
    /**
     * codeId and code have no getters, so a screen that receives this object cannot read them
     * back.
     */
    private String codeId;
    private String code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
