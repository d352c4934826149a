/*
 * Holds the details of one order as a mutable bean: an outer record with order-level ids, flags
 * and statuses, plus a nested BorrowOrderDisplayBean with the applicant, asset, income and credit
 * fields of the request. Every field is private and boxed (Integer, Long, String or the nested
 * bean) and is reached through a plain getter and setter with no checks or conversion. So each
 * field reads null until set, and a getter returns exactly what was last stored in its field. A
 * caller fills the nested bean and attaches it with setBorrowOrderDisplay, in any order, before
 * handing the whole object on.
 */
package com.oblanor.salesman.respbean;

import java.io.Serializable;

/**
 * Serializable reaches the whole object graph: Java serialization also writes a non-null
 * borrowOrderDisplay, so the nested class must implement Serializable too, or writing fails with
 * NotSerializableException.
 */
public class OrderDetailsBean implements Serializable{

    /**
     * Separate from the nested bean's acceptOrderNo; no method copies one to the other, so the two
     * can hold different values and a caller has to set both if both are read.
     */
    private String acceptOrderNo;
    /**
     * Null until setBorrowOrderDisplay is called, so a reader chaining
     * getBorrowOrderDisplay().getX() must check for null first or get a NullPointerException.
     */
    private BorrowOrderDisplayBean borrowOrderDisplay;
    /**
     * Boxed Integer like every numeric field in this class, so a missing value reads back as null
     * rather than 0; assigning it to an int without a null check throws NullPointerException on
     * unboxing.
     */
    private Integer borrowOrderId;

    public Integer getLeftChangeCount() {
        return leftChangeCount;
    }

    public void setLeftChangeCount(Integer leftChangeCount) {
        this.leftChangeCount = leftChangeCount;
    }

    /**
     * Declared after its own accessors; Java lets members use a field anywhere in the class
     * whatever the declaration order, so moving this line or the methods changes nothing.
     */
    private Integer leftChangeCount;
    private Integer changeStatus;
    private Integer comboPurchaseId;
    /**
     * A Long here, but the nested bean's dateline is a String; the setters do no conversion, so
     * code copying between the two must convert the value itself.
     */
    private Long dateline;
    /**
     * Independent of the nested bean's id; setting one leaves the other unchanged.
     */
    private Integer id;
    /**
     * Named like a flag but typed Integer, so it accepts any integer or null; nothing in this
     * class limits it to particular values. The same holds for isSendmoneySuccess and isenable.
     */
    private Integer isComboOrder;
    /**
     * Has a namesake field in the nested bean; each has its own accessors, and neither is updated
     * when the other is set.
     */
    private Integer isSendmoneySuccess;
    private Integer isenable;
    /**
     * Distinct from BorrowOrderDisplayBean.newStatus; the two are stored and returned separately.
     */
    private Integer newStatus;
    private Integer payStatus;
    private Integer userId;

    public String getAcceptOrderNo() {
        return acceptOrderNo;
    }

    public void setAcceptOrderNo(String acceptOrderNo) {
        this.acceptOrderNo = acceptOrderNo;
    }

    public BorrowOrderDisplayBean getBorrowOrderDisplay() {
        return borrowOrderDisplay;
    }

    public void setBorrowOrderDisplay(BorrowOrderDisplayBean borrowOrderDisplay) {
        this.borrowOrderDisplay = borrowOrderDisplay;
    }

    public Integer getBorrowOrderId() {
        return borrowOrderId;
    }

    public void setBorrowOrderId(Integer borrowOrderId) {
        this.borrowOrderId = borrowOrderId;
    }

    public Integer getChangeStatus() {
        return changeStatus;
    }

    public void setChangeStatus(Integer changeStatus) {
        this.changeStatus = changeStatus;
    }

    public Integer getComboPurchaseId() {
        return comboPurchaseId;
    }

    public void setComboPurchaseId(Integer comboPurchaseId) {
        this.comboPurchaseId = comboPurchaseId;
    }

    public Long getDateline() {
        return dateline;
    }

    public void setDateline(Long dateline) {
        this.dateline = dateline;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getIsComboOrder() {
        return isComboOrder;
    }

    public void setIsComboOrder(Integer isComboOrder) {
        this.isComboOrder = isComboOrder;
    }

    public Integer getIsSendmoneySuccess() {
        return isSendmoneySuccess;
    }

    public void setIsSendmoneySuccess(Integer isSendmoneySuccess) {
        this.isSendmoneySuccess = isSendmoneySuccess;
    }

    public Integer getIsenable() {
        return isenable;
    }

    public void setIsenable(Integer isenable) {
        this.isenable = isenable;
    }

    public Integer getNewStatus() {
        return newStatus;
    }

    public void setNewStatus(Integer newStatus) {
        this.newStatus = newStatus;
    }

    public Integer getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(Integer payStatus) {
        this.payStatus = payStatus;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * Static nested class, so it can be created on its own with new
     * OrderDetailsBean.BorrowOrderDisplayBean() and filled before being attached to an outer bean.
     * It uses the same getter and setter style and adds one alias accessor pair for the
     * mortgage-house field.
     */
    public static class BorrowOrderDisplayBean implements Serializable {

        private Integer acceptId;
        private String acceptOrderNo;
        private Integer age;
        private Integer amount;
        /**
         * Time values in this class come in two types: orderPaidDateline and dateline are Strings,
         * while createDateline and publishDateline are Longs; every getter returns its field as
         * stored, with no parsing or formatting.
         */
        private String orderPaidDateline;
        private Integer status;
        private String message;
        private Integer newStatus;
        private Integer accepted;
        private Integer borrowOrderType;
        private Integer businessLicence;
        /**
         * carAge and carPrice are Strings while carLength and priceAmount are Integers, so any
         * numeric comparison on carAge or carPrice needs the caller to parse them first and to
         * handle a string that does not parse.
         */
        private String carAge;
        private String carBrand;
        private String carPrice;
        private Integer comboOrderStatus;
        private Integer companyType;
        private Long createDateline;
        private String dateline;
        private Integer discountStatus;
        private Integer education;
        private String gender;
        private Integer hasCar;
        private Integer hasFlow;
        private Integer hasHouse;
        private Integer hasHousingFund;
        private Integer hasInsurance;
        private Integer hasSocialSecurity;
        private Integer highInterest;
        /**
         * Area is held as a String, so no unit or number format is imposed here.
         */
        private String houseAcreage;
        private Integer houseOwner;
        private String housePropertyRightsType;
        private String houseStatus;
        private Integer id;
        /**
         * Stored and returned as given, with no format check.
         */
        private String idNumber;
        private Integer isIdentifyOrder;
        private Integer isConsiderMortgageCar;
        /**
         * Backing field for two accessor pairs: getIsConsiderMortgageHouse with
         * setIsConsiderMortgageHouse, and getIsMortgageHouse with setIsMortgageHouse. A value set
         * through either name is returned by both getters.
         */
        private Integer isConsiderMortgageHouse;
        private Integer isSendmoneySuccess;
        private Integer job;
        private String mobile;
        private String name;
        private String orderNo;
        private Integer organizationType;
        private String weilidaiLimit;
        private Integer runTime;
        private Integer signByFace;
        private Integer maxOverdue;
        private Integer halfYearOverdue;
        private Integer halfYearChecks;
        private Integer carPurchaseMethod;
        /**
         * A String, unlike the Integer fields carLength, insuranceLength, mortgageLength,
         * salaryLength and businessLength.
         */
        private String length;
        private String workCity;
        //发薪的方式
        private Integer salaryMethod;
        /**
         * Monthly salary is kept as a String, while avgFlow and insuranceAmount are Integers.
         */
        private String monthSalary;
        //工作的年限
        private Integer workTime;

        private String houseCity;
        //支付公积金时间
        private String housingFundTime;

        //已出险金额
        private Integer insuranceAmount;
        private Integer carLength;
        private Integer insuranceLength;

        private Integer mortgageLength;

        private Integer isApplying;
        private Integer salaryLength;
        private Integer socialSecurityMethod;
        private String applicationForBorrow;
        private String birthCity;
        private Integer priceAmount;

        /**
         * Reads the same field as getIsMortgageHouse, so both return the same value at any moment.
         */
        public Integer getIsConsiderMortgageHouse() {
            return isConsiderMortgageHouse;
        }

        public void setIsConsiderMortgageHouse(Integer isConsiderMortgageHouse) {
            this.isConsiderMortgageHouse = isConsiderMortgageHouse;
        }

        /**
         * Accessors for businessLength sit before its declaration; field order in a Java class has
         * no effect on these methods.
         */
        public Integer getBusinessLength() {
            return businessLength;
        }

        public void setBusinessLength(Integer businessLength) {
            this.businessLength = businessLength;
        }

        private Integer businessLength;

        public Integer getIsConsiderMortgageCar() {
            return isConsiderMortgageCar;
        }

        public void setIsConsiderMortgageCar(Integer isConsiderMortgageCar) {
            this.isConsiderMortgageCar = isConsiderMortgageCar;
        }

        //平均流水
        private Integer avgFlow;
        /**
         * A String kept beside the Long publishDateline; each has its own setter and nothing links
         * them, so after one is changed they can describe different moments.
         */
        private String publishTimeStr;

        public Integer getDiscountStatus() {
            return discountStatus;
        }

        public void setDiscountStatus(Integer discountStatus) {
            this.discountStatus = discountStatus;
        }

        public Integer getNewStatus() {
            return newStatus;
        }

        public void setNewStatus(Integer newStatus) {
            this.newStatus = newStatus;
        }

        public String getAcceptOrderNo() {
            return acceptOrderNo;
        }

        public void setAcceptOrderNo(String acceptOrderNo) {
            this.acceptOrderNo = acceptOrderNo;
        }

        public String getDateline() {
            return dateline;
        }

        public void setDateline(String dateline) {
            this.dateline = dateline;
        }

        public String getOrderPaidDateline() {
            return orderPaidDateline;
        }

        public void setOrderPaidDateline(String orderPaidDateline) {
            this.orderPaidDateline = orderPaidDateline;
        }

        private Long publishDateline;

        public Long getPublishDateline() {
            return publishDateline;
        }

        public void setPublishDateline(Long publishDateline) {
            this.publishDateline = publishDateline;
        }

        public Integer getBorrowOrderType() {
            return borrowOrderType;
        }

        public void setBorrowOrderType(Integer borrowOrderType) {
            this.borrowOrderType = borrowOrderType;
        }

        public String getPublishTimeStr() {
            return publishTimeStr;
        }

        public void setPublishTimeStr(String publishTimeStr) {
            this.publishTimeStr = publishTimeStr;
        }

        public Integer getAcceptId() {
            return acceptId;
        }

        public void setAcceptId(Integer acceptId) {
            this.acceptId = acceptId;
        }

        public Integer getPriceAmount() {
            return priceAmount;
        }

        public void setPriceAmount(Integer priceAmount) {
            this.priceAmount = priceAmount;
        }

        public String getBirthCity() {
            return birthCity;
        }

        public void setBirthCity(String birthCity) {
            this.birthCity = birthCity;
        }

        public Integer getComboOrderStatus() {
            return comboOrderStatus;
        }

        public void setComboOrderStatus(Integer comboOrderStatus) {
            this.comboOrderStatus = comboOrderStatus;
        }

        public String getApplicationForBorrow() {
            return applicationForBorrow;
        }

        public void setApplicationForBorrow(String applicationForBorrow) {
            this.applicationForBorrow = applicationForBorrow;
        }

        public Integer getHighInterest() {
            return highInterest;
        }

        public void setHighInterest(Integer highInterest) {
            this.highInterest = highInterest;
        }

        public Integer getSignByFace() {
            return signByFace;
        }

        public void setSignByFace(Integer signByFace) {
            this.signByFace = signByFace;
        }

        public Integer getIsApplying() {
            return isApplying;
        }

        public void setIsApplying(Integer isApplying) {
            this.isApplying = isApplying;
        }

        public Integer getIsIdentifyOrder() {
            return isIdentifyOrder;
        }

        public void setIsIdentifyOrder(Integer isIdentifyOrder) {
            this.isIdentifyOrder = isIdentifyOrder;
        }

        public String getWeilidaiLimit() {
            return weilidaiLimit;
        }

        public void setWeilidaiLimit(String weilidaiLimit) {
            this.weilidaiLimit = weilidaiLimit;
        }

        public Integer getOrganizationType() {
            return organizationType;
        }

        public void setOrganizationType(Integer organizationType) {
            this.organizationType = organizationType;
        }

        public Integer getAvgFlow() {
            return avgFlow;
        }

        public void setAvgFlow(Integer avgFlow) {
            this.avgFlow = avgFlow;
        }

        public Integer getHasFlow() {
            return hasFlow;
        }

        public void setHasFlow(Integer hasFlow) {
            this.hasFlow = hasFlow;
        }

        public Integer getRunTime() {
            return runTime;
        }

        public void setRunTime(Integer runTime) {
            this.runTime = runTime;
        }

        public String getHouseAcreage() {
            return houseAcreage;
        }

        public void setHouseAcreage(String houseAcreage) {
            this.houseAcreage = houseAcreage;
        }

        public Integer getBusinessLicence() {
            return businessLicence;
        }

        public void setBusinessLicence(Integer businessLicence) {
            this.businessLicence = businessLicence;
        }

        /**
         * Alias getter: it returns isConsiderMortgageHouse, the field behind
         * getIsConsiderMortgageHouse, not a field of its own.
         */
        public Integer getIsMortgageHouse() {
            return isConsiderMortgageHouse;
        }

        /**
         * Alias setter: it overwrites isConsiderMortgageHouse. For example,
         * setIsConsiderMortgageHouse(1) followed by setIsMortgageHouse(0) leaves both
         * getIsConsiderMortgageHouse and getIsMortgageHouse returning 0; whichever setter runs
         * last wins.
         */
        public void setIsMortgageHouse(Integer isConsiderMortgageHouse) {
            this.isConsiderMortgageHouse = isConsiderMortgageHouse;
        }

        public Integer getHasHousingFund() {
            return hasHousingFund;
        }

        public void setHasHousingFund(Integer hasHousingFund) {
            this.hasHousingFund = hasHousingFund;
        }

        public String getHousingFundTime() {
            return housingFundTime;
        }

        public void setHousingFundTime(String housingFundTime) {
            this.housingFundTime = housingFundTime;
        }

        public Integer getMortgageLength() {
            return mortgageLength;
        }

        public void setMortgageLength(Integer mortgageLength) {
            this.mortgageLength = mortgageLength;
        }

        public String getHousePropertyRightsType() {
            return housePropertyRightsType;
        }

        public void setHousePropertyRightsType(String housePropertyRightsType) {
            this.housePropertyRightsType = housePropertyRightsType;
        }

        public String getCarBrand() {
            return carBrand;
        }

        public void setCarBrand(String carBrand) {
            this.carBrand = carBrand;
        }

        public String getCarAge() {
            return carAge;
        }

        public void setCarAge(String carAge) {
            this.carAge = carAge;
        }

        public String getHouseCity() {
            return houseCity;
        }

        public void setHouseCity(String houseCity) {
            this.houseCity = houseCity;
        }

        public Integer getHouseOwner() {
            return houseOwner;
        }

        public void setHouseOwner(Integer houseOwner) {
            this.houseOwner = houseOwner;
        }

        public Integer getCarLength() {
            return carLength;
        }

        public void setCarLength(Integer carLength) {
            this.carLength = carLength;
        }

        public Integer getHasInsurance() {
            return hasInsurance;
        }

        public void setHasInsurance(Integer hasInsurance) {
            this.hasInsurance = hasInsurance;
        }

        public Integer getInsuranceLength() {
            return insuranceLength;
        }

        public void setInsuranceLength(Integer insuranceLength) {
            this.insuranceLength = insuranceLength;
        }

        public Integer getInsuranceAmount() {
            return insuranceAmount;
        }

        public void setInsuranceAmount(Integer insuranceAmount) {
            this.insuranceAmount = insuranceAmount;
        }

        public Integer getSalaryLength() {
            return salaryLength;
        }

        public void setSalaryLength(Integer salaryLength) {
            this.salaryLength = salaryLength;
        }

        public Integer getSocialSecurityMethod() {
            return socialSecurityMethod;
        }

        public void setSocialSecurityMethod(Integer socialSecurityMethod) {
            this.socialSecurityMethod = socialSecurityMethod;
        }

        public String getCarPrice() {
            return carPrice;
        }

        public void setCarPrice(String carPrice) {
            this.carPrice = carPrice;
        }

        public String getHouseStatus() {
            return houseStatus;
        }

        public void setHouseStatus(String houseStatus) {
            this.houseStatus = houseStatus;
        }

        public Integer getWorkTime() {
            return workTime;
        }

        public void setWorkTime(Integer workTime) {
            this.workTime = workTime;
        }

        public String getMonthSalary() {
            return monthSalary;
        }

        public void setMonthSalary(String monthSalary) {
            this.monthSalary = monthSalary;
        }

        public Integer getSalaryMethod() {
            return salaryMethod;
        }

        public void setSalaryMethod(Integer salaryMethod) {
            this.salaryMethod = salaryMethod;
        }

        public String getWorkCity() {
            return workCity;
        }

        public void setWorkCity(String workCity) {
            this.workCity = workCity;
        }

        public String getLength() {
            return length;
        }

        public void setLength(String length) {
            this.length = length;
        }

        public Integer getCompanyType() {
            return companyType;
        }

        public void setCompanyType(Integer companyType) {
            this.companyType = companyType;
        }

        public Integer getHasSocialSecurity() {
            return hasSocialSecurity;
        }

        public void setHasSocialSecurity(Integer hasSocialSecurity) {
            this.hasSocialSecurity = hasSocialSecurity;
        }

        public Long getCreateDateline() {
            return createDateline;
        }

        public void setCreateDateline(Long createDateline) {
            this.createDateline = createDateline;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public Integer getAmount() {
            return amount;
        }

        public void setAmount(Integer amount) {
            this.amount = amount;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public Integer getCarPurchaseMethod() {
            return carPurchaseMethod;
        }

        public void setCarPurchaseMethod(Integer carPurchaseMethod) {
            this.carPurchaseMethod = carPurchaseMethod;
        }

        public Integer getHalfYearChecks() {
            return halfYearChecks;
        }

        public void setHalfYearChecks(Integer halfYearChecks) {
            this.halfYearChecks = halfYearChecks;
        }

        public Integer getHalfYearOverdue() {
            return halfYearOverdue;
        }

        public void setHalfYearOverdue(Integer halfYearOverdue) {
            this.halfYearOverdue = halfYearOverdue;
        }

        public Integer getMaxOverdue() {
            return maxOverdue;
        }

        public void setMaxOverdue(Integer maxOverdue) {
            this.maxOverdue = maxOverdue;
        }

        public Integer getHasCar() {
            return hasCar;
        }

        public void setHasCar(Integer hasCar) {
            this.hasCar = hasCar;
        }

        public Integer getHasHouse() {
            return hasHouse;
        }

        public void setHasHouse(Integer hasHouse) {
            this.hasHouse = hasHouse;
        }

        public Integer getEducation() {
            return education;
        }

        public void setEducation(Integer education) {
            this.education = education;
        }

        /**
         * Accessors for maritalStatus come before the field, which is declared further down; the
         * order is legal Java and has no effect.
         */
        public Integer getMaritalStatus() {
            return maritalStatus;
        }

        public void setMaritalStatus(Integer maritalStatus) {
            this.maritalStatus = maritalStatus;
        }

        public Integer getJob() {
            return job;
        }

        public void setJob(Integer job) {
            this.job = job;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public Integer getAge() {
            return age;
        }

        public void setAge(Integer age) {
            this.age = age;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public void setIdNumber(String idNumber) {
            this.idNumber = idNumber;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        /**
         * Declared after its getter and setter; the class reads the same way wherever the field is
         * placed.
         */
        private Integer maritalStatus;

        public Integer getSocialSecurityIdentify() {
            return socialSecurityIdentify;
        }

        public void setSocialSecurityIdentify(Integer socialSecurityIdentify) {
            this.socialSecurityIdentify = socialSecurityIdentify;
        }

        public Integer getProvidentFundIdentify() {
            return providentFundIdentify;
        }

        public void setProvidentFundIdentify(Integer providentFundIdentify) {
            this.providentFundIdentify = providentFundIdentify;
        }

        /**
         * These two fields follow their accessors; like the others they are boxed and read null
         * until set.
         */
        private Integer socialSecurityIdentify;
        private Integer providentFundIdentify;

        /**
         * Independent of the outer bean's isSendmoneySuccess; setting one does not change the
         * other.
         */
        public Integer getIsSendmoneySuccess() {
            return isSendmoneySuccess;
        }

        public void setIsSendmoneySuccess(Integer isSendmoneySuccess) {
            this.isSendmoneySuccess = isSendmoneySuccess;
        }

        /**
         * An Integer field separate from acceptId; the bean keeps no link between them.
         */
        public Integer getAccepted() {
            return accepted;
        }

        public void setAccepted(Integer accepted) {
            this.accepted = accepted;
        }
    }
}
