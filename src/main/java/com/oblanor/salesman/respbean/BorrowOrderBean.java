/*
 * Holds one borrow order with the applicant's profile, in private fields that each have a plain
 * getter and setter and no other logic. Fields and accessors are interleaved in no fixed order,
 * which Java allows because a field can be used above its declaration. Yes/no and category values
 * are ints, some times are longs while others are Strings, and several amounts and lengths are
 * text. When Gson fills it, each field reads the JSON key of its own name. A missing key leaves an
 * int or long at 0 and a String at null, so 0 cannot be told apart from absent.
 */
package com.oblanor.salesman.respbean;

public class BorrowOrderBean {

    /**
     * No setter checks its argument, so these int flags accept any value, not only 0 or 1.
     */
    private int isIdentifyOrder;
    private int id;
    private int isMember;

    /**
     * Kept as a String, so the limit is stored exactly as sent and must be parsed before any
     * numeric use.
     */
    private String weilidaiLimit;

    private int isApplying;

    private int discountStatus;

    private String applicationForBorrow;

    /**
     * Reads newStatus, declared further down; it is a different field from status, and setting one
     * leaves the other unchanged.
     */
    public int getNewStatus() {
        return newStatus;
    }

    public void setNewStatus(int newStatus) {
        this.newStatus = newStatus;
    }

    public int getDiscountStatus() {
        return discountStatus;
    }

    public void setDiscountStatus(int discountStatus) {
        this.discountStatus = discountStatus;
    }

    private int newStatus;
    private int borrowOrderType;

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    /**
     * Text, while publishDateline and createDateline are longs; nothing in this class converts one
     * kind into the other.
     */
    private String dateline;//时间

    public String getOrderPaidDateline() {
        return orderPaidDateline;
    }

    public void setOrderPaidDateline(String orderPaidDateline) {
        this.orderPaidDateline = orderPaidDateline;
    }

    /**
     * Returns 0 when no publish time was set or sent.
     */
    public long getPublishDateline() {
        return publishDateline;
    }

    public void setPublishDateline(long publishDateline) {
        this.publishDateline = publishDateline;
    }

    private String orderPaidDateline;//支付日期
    private long publishDateline;//发布时间

    private String acceptOrderNo;

    public String getAcceptOrderNo() {
        return acceptOrderNo;
    }

    public void setAcceptOrderNo(String acceptOrderNo) {
        this.acceptOrderNo = acceptOrderNo;
    }

    /**
     * An int, unlike the String priceAmount in AcceptOrderBean. Reading a fractional value such as
     * 12.5 into it makes Gson throw a JsonSyntaxException, and ApiException.fromThrowable maps
     * that exception to code 1001.
     */
    public int getPriceAmount() {
        return priceAmount;
    }

    public void setPriceAmount(int priceAmount) {
        this.priceAmount = priceAmount;
    }

    //价格
    private int priceAmount;

    public int getIsApplying() {
        return isApplying;
    }

    public void setIsApplying(int isApplying) {
        this.isApplying = isApplying;
    }

    //    申请借款
    public String getApplicationForBorrow() {
        return applicationForBorrow;
    }

    public void setApplicationForBorrow(String applicationForBorrow) {
        this.applicationForBorrow = applicationForBorrow;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsMember() {
        return isMember;
    }

    public void setIsMember(int isMember) {
        this.isMember = isMember;
    }

    public String getWeilidaiLimit() {
        return weilidaiLimit;
    }

    public void setWeilidaiLimit(String weilidaiLimit) {
        this.weilidaiLimit = weilidaiLimit;
    }

    public int getIsIdentifyOrder() {
        return isIdentifyOrder;
    }

    public void setIsIdentifyOrder(int isIdentifyOrder) {
        this.isIdentifyOrder = isIdentifyOrder;
    }

    //是不是已接过订单
    private int accepted;
    private String name;
    /**
     * idNumber and mobile are stored as plain Strings, with no format check in this class.
     */
    private String idNumber;
    private int age;
    /**
     * gender is a String, while maritalStatus, education and job are int codes.
     */
    private String gender;
    private String mobile;
    private int job;
    private int maritalStatus;//婚姻状况
    private int education;//学历
    /**
     * maxOverdue, halfYearOverdue and halfYearChecks are ints; a JSON number beyond int range
     * fails in Gson as a parse error rather than wrapping around.
     */
    private int maxOverdue;
    private int halfYearOverdue;
    private int halfYearChecks;
    private int hasHouse;
    private int hasCar;
    private int carPurchaseMethod;//购车方式
    private String message;
    /**
     * status, newStatus and comboOrderStatus are three separate ints, and this class never relates
     * them.
     */
    private int status;
    /**
     * amount, priceAmount and insuranceAmount are ints, while weilidaiLimit, monthSalary and
     * carPrice are Strings, so the two groups need different handling when they are shown or
     * compared.
     */
    private int amount;
    private String orderNo;


    public int getBorrowOrderType() {
        return borrowOrderType;
    }

    public void setBorrowOrderType(int borrowOrderType) {
        this.borrowOrderType = borrowOrderType;
    }

    public long getCreateDateline() {
        return createDateline;
    }

    public void setCreateDateline(long createDateline) {
        this.createDateline = createDateline;
    }

    /**
     * Like publishDateline, a long that stays 0 if it was never set.
     */
    private long createDateline;

    /**
     * A text time kept beside publishDateline; nothing here fills it from the long value, so the
     * two can disagree.
     */
    public String getPublishTimeStr() {
        return publishTimeStr;
    }

    public void setPublishTimeStr(String publishTimeStr) {
        this.publishTimeStr = publishTimeStr;
    }

    private String publishTimeStr;


    /**
     * hasSocialSecurity, socialSecurityMethod and socialSecurityIdentify are three independent
     * ints, and none is set from another.
     */
    private int hasSocialSecurity;

    private int companyType;

    /**
     * length is a String, while carLength, mortgageLength, insuranceLength and salaryLength are
     * ints.
     */
    private String length;


    /**
     * acceptId is its own field; a JSON key named acceptOrderId, as used in AcceptOrderBean, would
     * not fill it.
     */
    public int getAcceptId() {
        return acceptId;
    }

    public void setAcceptId(int acceptId) {
        this.acceptId = acceptId;
    }

    private int acceptId;

    /**
     * workCity, houseCity and birthCity are free Strings with no code list behind them in this
     * class.
     */
    private String workCity;
    private int salaryMethod;
    private String monthSalary;

    /**
     * workTime is an int while housingFundTime is a String, so the two periods cannot be compared
     * directly.
     */
    public int getWorkTime() {
        return workTime;
    }

    public void setWorkTime(int workTime) {
        this.workTime = workTime;
    }

    private int workTime;

    /**
     * houseStatus is text, separate from the int hasHouse flag; setting either one leaves the
     * other as it is.
     */
    public String getHouseStatus() {
        return houseStatus;
    }

    public void setHouseStatus(String houseStatus) {
        this.houseStatus = houseStatus;
    }

    private String houseStatus;

    public int getIsMortgageHouse() {
        return isMortgageHouse;
    }

    public void setIsMortgageHouse(int isMortgageHouse) {
        this.isMortgageHouse = isMortgageHouse;
    }

    private int isMortgageHouse;
    /**
     * hasHousingFund and providentFundIdentify are separate ints, and housingFundTime stays a
     * String whatever hasHousingFund holds.
     */
    private int hasHousingFund;
    private String housingFundTime;
    private int mortgageLength;
    /**
     * housePropertyRightsType and houseCity are Strings, while houseOwner, hasHouse and
     * isMortgageHouse are ints.
     */
    private String housePropertyRightsType;

    public String getHousePropertyRightsType() {
        return housePropertyRightsType;
    }

    public void setHousePropertyRightsType(String housePropertyRightsType) {
        this.housePropertyRightsType = housePropertyRightsType;
    }

    private String carBrand;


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

    public int getHouseOwner() {
        return houseOwner;
    }

    public void setHouseOwner(int houseOwner) {
        this.houseOwner = houseOwner;
    }

    public int getCarLength() {
        return carLength;
    }

    public void setCarLength(int carLength) {
        this.carLength = carLength;
    }

    /**
     * carAge and carPrice are text, while carLength, hasCar and isMortgageCar are ints.
     */
    private String carAge;

    private String houseCity;

    private int houseOwner;

    private int carLength;
    private int isMortgageCar;
    private int hasInsurance;

    public int getIsMortgageCar() {
        return isMortgageCar;
    }

    public void setIsMortgageCar(int isMortgageCar) {
        this.isMortgageCar = isMortgageCar;
    }

    public int getHasInsurance() {
        return hasInsurance;
    }

    public void setHasInsurance(int hasInsurance) {
        this.hasInsurance = hasInsurance;
    }

    public int getInsuranceLength() {
        return insuranceLength;
    }

    public void setInsuranceLength(int insuranceLength) {
        this.insuranceLength = insuranceLength;
    }

    public int getInsuranceAmount() {
        return insuranceAmount;
    }

    public void setInsuranceAmount(int insuranceAmount) {
        this.insuranceAmount = insuranceAmount;
    }

    public int getSalaryLength() {
        return salaryLength;
    }

    public void setSalaryLength(int salaryLength) {
        this.salaryLength = salaryLength;
    }

    public int getSocialSecurityMethod() {
        return socialSecurityMethod;
    }

    public void setSocialSecurityMethod(int socialSecurityMethod) {
        this.socialSecurityMethod = socialSecurityMethod;
    }

    public String getCarPrice() {
        return carPrice;
    }

    public void setCarPrice(String carPrice) {
        this.carPrice = carPrice;
    }

    private int insuranceLength;
    private int insuranceAmount;
    private int salaryLength;
    private int socialSecurityMethod;
    private String carPrice;

    /**
     * signByFace and highInterest are int flags, and no range is enforced on either.
     */
    private int signByFace;

    public int getSignByFace() {
        return signByFace;
    }

    public void setSignByFace(int signByFace) {
        this.signByFace = signByFace;
    }

    private int highInterest;

    public int getHighInterest() {
        return highInterest;
    }

    public void setHighInterest(int highInterest) {
        this.highInterest = highInterest;
    }

    public String getBirthCity() {
        return birthCity;
    }

    public void setBirthCity(String birthCity) {
        this.birthCity = birthCity;
    }

    private String birthCity;

    public int getComboOrderStatus() {
        return comboOrderStatus;
    }

    public void setComboOrderStatus(int comboOrderStatus) {
        this.comboOrderStatus = comboOrderStatus;
    }

    /**
     * Defaults to 0 like the other statuses, so an order sent without this key reads as status 0.
     */
    private int comboOrderStatus;

    public int getSocialSecurityIdentify() {
        return socialSecurityIdentify;
    }

    public void setSocialSecurityIdentify(int socialSecurityIdentify) {
        this.socialSecurityIdentify = socialSecurityIdentify;
    }

    public int getProvidentFundIdentify() {
        return providentFundIdentify;
    }

    public void setProvidentFundIdentify(int providentFundIdentify) {
        this.providentFundIdentify = providentFundIdentify;
    }

    public int getIsSendmoneySuccess() {
        return isSendmoneySuccess;
    }

    public void setIsSendmoneySuccess(int isSendmoneySuccess) {
        this.isSendmoneySuccess = isSendmoneySuccess;
    }

    /**
     * Same name and int type as in AcceptOrderBean, so a JSON key isSendmoneySuccess fills this
     * field in either class.
     */
    private int isSendmoneySuccess;//是否打款成功
    private int socialSecurityIdentify;
    private int providentFundIdentify;

    public int getHasSocialSecurity() {
        return hasSocialSecurity;
    }

    public void setHasSocialSecurity(int hasSocialSecurity) {
        this.hasSocialSecurity = hasSocialSecurity;
    }

    public int getCompanyType() {
        return companyType;
    }

    public void setCompanyType(int companyType) {
        this.companyType = companyType;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getWorkCity() {
        return workCity;
    }

    public void setWorkCity(String workCity) {
        this.workCity = workCity;
    }

    public int getSalaryMethod() {
        return salaryMethod;
    }

    public void setSalaryMethod(int salaryMethod) {
        this.salaryMethod = salaryMethod;
    }

    public String getMonthSalary() {
        return monthSalary;
    }

    public void setMonthSalary(String monthSalary) {
        this.monthSalary = monthSalary;
    }

    public int getHasHousingFund() {
        return hasHousingFund;
    }

    public void setHasHousingFund(int hasHousingFund) {
        this.hasHousingFund = hasHousingFund;
    }

    public String getHousingFundTime() {
        return housingFundTime;
    }

    public void setHousingFundTime(String housingFundTime) {
        this.housingFundTime = housingFundTime;
    }

    public int getMortgageLength() {
        return mortgageLength;
    }

    public void setMortgageLength(int mortgageLength) {
        this.mortgageLength = mortgageLength;
    }


    public int getHasHouse() {
        return hasHouse;
    }

    public void setHasHouse(int hasHouse) {
        this.hasHouse = hasHouse;
    }

    public int getHasCar() {
        return hasCar;
    }

    public void setHasCar(int hasCar) {
        this.hasCar = hasCar;
    }

    public int getCarPurchaseMethod() {
        return carPurchaseMethod;
    }

    public void setCarPurchaseMethod(int carPurchaseMethod) {
        this.carPurchaseMethod = carPurchaseMethod;
    }

    public int getMaxOverdue() {
        return maxOverdue;
    }

    public void setMaxOverdue(int maxOverdue) {
        this.maxOverdue = maxOverdue;
    }

    public int getHalfYearOverdue() {
        return halfYearOverdue;
    }

    public void setHalfYearOverdue(int halfYearOverdue) {
        this.halfYearOverdue = halfYearOverdue;
    }

    public int getHalfYearChecks() {
        return halfYearChecks;
    }

    public void setHalfYearChecks(int halfYearChecks) {
        this.halfYearChecks = halfYearChecks;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * A plain getter for this class's message field, unrelated to any exception message.
     */
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the accepted flag; like the other int flags, it reads 0 both when 0 was sent and
     * when the key was absent.
     */
    public int getAccepted() {
        return accepted;
    }

    public void setAccepted(int accepted) {
        this.accepted = accepted;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    /**
     * age is stored on its own and is never derived from or checked against idNumber.
     */
    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getJob() {
        return job;
    }

    public void setJob(int job) {
        this.job = job;
    }

    public int getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(int maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public int getEducation() {
        return education;
    }

    public void setEducation(int education) {
        this.education = education;
    }
}
