/*
 * Bean for one record with 39 private fields, mostly strings, plus some ints and one boolean. Each
 * field has a getter and a setter that read or replace it with no checks or conversion, and
 * toString prints every field in declaration order. Unset int fields read 0, the boolean reads
 * false and strings read null, so a zero or a null cannot be told apart from a value never set.
 */
package com.talrovo.bean;

public class TongxunLuData {
    /**
     * The int fields id, iUser, iDepartment, iDuty, dttry, fPayTrail, fPay and iCompanyID print
     * unquoted in toString; the string fields are wrapped in single quotes.
     */
    private int id;
    private int iUser;
    private String sNum;
    private String sID;
    private String sName;
    private String wstatus;
    private String dtbirth;
    private String baddress;
    private String nation;
    /**
     * Sex and Email start with a capital letter, unlike the other fields; their setters take
     * lowercase parameters, so a bare assignment reaches the field without this.
     */
    private boolean Sex;
    private String hktype;
    private String cardID;
    private String telid;
    private String marrystatus;
    private String bsjappID;
    private String sosname;
    private String sostel;
    private String sosaddress;
    private int iDepartment;
    private int iDuty;
    private String emtype;
    private String worktype;
    private String dtin;
    /**
     * dttry is an int while dtin, dtbegin and dtend hold strings, so it defaults to 0 rather than
     * null.
     */
    private int dttry;
    private String dtbegin;
    private String dtend;
    private int fPayTrail;
    private int fPay;
    private String emLevel;
    private String emFrom;
    private String sBank;
    private String sSSN;
    private String referee;
    private String riDepartment;
    private String photo;
    private int iCompanyID;
    private String zzmm;
    private String Email;
    private String yg_qy;

    /**
     * Getters return the stored value itself; strings need no copy because Java strings cannot be
     * changed.
     */
    public int getId() {
        return id;
    }

    /**
     * Setters replace the field with no range or null check, so a negative id or a null string is
     * stored as given.
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Accessor names add get or set to the field name unchanged, so iUser gives getiUser and
     * setiUser, with the second letter still lowercase.
     */
    public int getiUser() {
        return iUser;
    }

    public void setiUser(int iUser) {
        this.iUser = iUser;
    }

    public String getsNum() {
        return sNum;
    }

    public void setsNum(String sNum) {
        this.sNum = sNum;
    }

    public String getsID() {
        return sID;
    }

    public void setsID(String sID) {
        this.sID = sID;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public String getWstatus() {
        return wstatus;
    }

    public void setWstatus(String wstatus) {
        this.wstatus = wstatus;
    }

    public String getDtbirth() {
        return dtbirth;
    }

    public void setDtbirth(String dtbirth) {
        this.dtbirth = dtbirth;
    }

    public String getBaddress() {
        return baddress;
    }

    public void setBaddress(String baddress) {
        this.baddress = baddress;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    /**
     * This is a boolean getter, so it is named isSex rather than getSex.
     */
    public boolean isSex() {
        return Sex;
    }

    /**
     * The parameter sex differs from the field Sex only by case; if both were spelled the same,
     * this line would assign the parameter to itself and leave the field unchanged.
     */
    public void setSex(boolean sex) {
        Sex = sex;
    }

    public String getHktype() {
        return hktype;
    }

    public void setHktype(String hktype) {
        this.hktype = hktype;
    }

    public String getCardID() {
        return cardID;
    }

    public void setCardID(String cardID) {
        this.cardID = cardID;
    }

    public String getTelid() {
        return telid;
    }

    public void setTelid(String telid) {
        this.telid = telid;
    }

    public String getMarrystatus() {
        return marrystatus;
    }

    public void setMarrystatus(String marrystatus) {
        this.marrystatus = marrystatus;
    }

    public String getBsjappID() {
        return bsjappID;
    }

    public void setBsjappID(String bsjappID) {
        this.bsjappID = bsjappID;
    }

    public String getSosname() {
        return sosname;
    }

    public void setSosname(String sosname) {
        this.sosname = sosname;
    }

    public String getSostel() {
        return sostel;
    }

    public void setSostel(String sostel) {
        this.sostel = sostel;
    }

    public String getSosaddress() {
        return sosaddress;
    }

    public void setSosaddress(String sosaddress) {
        this.sosaddress = sosaddress;
    }

    public int getiDepartment() {
        return iDepartment;
    }

    public void setiDepartment(int iDepartment) {
        this.iDepartment = iDepartment;
    }

    public int getiDuty() {
        return iDuty;
    }

    public void setiDuty(int iDuty) {
        this.iDuty = iDuty;
    }

    public String getEmtype() {
        return emtype;
    }

    public void setEmtype(String emtype) {
        this.emtype = emtype;
    }

    public String getWorktype() {
        return worktype;
    }

    public void setWorktype(String worktype) {
        this.worktype = worktype;
    }

    public String getDtin() {
        return dtin;
    }

    public void setDtin(String dtin) {
        this.dtin = dtin;
    }

    public int getDttry() {
        return dttry;
    }

    public void setDttry(int dttry) {
        this.dttry = dttry;
    }

    public String getDtbegin() {
        return dtbegin;
    }

    public void setDtbegin(String dtbegin) {
        this.dtbegin = dtbegin;
    }

    public String getDtend() {
        return dtend;
    }

    public void setDtend(String dtend) {
        this.dtend = dtend;
    }

    /**
     * fPayTrail and fPay are ints, so they hold whole numbers only.
     */
    public int getfPayTrail() {
        return fPayTrail;
    }

    public void setfPayTrail(int fPayTrail) {
        this.fPayTrail = fPayTrail;
    }

    public int getfPay() {
        return fPay;
    }

    public void setfPay(int fPay) {
        this.fPay = fPay;
    }

    public String getEmLevel() {
        return emLevel;
    }

    public void setEmLevel(String emLevel) {
        this.emLevel = emLevel;
    }

    public String getEmFrom() {
        return emFrom;
    }

    public void setEmFrom(String emFrom) {
        this.emFrom = emFrom;
    }

    public String getsBank() {
        return sBank;
    }

    public void setsBank(String sBank) {
        this.sBank = sBank;
    }

    public String getsSSN() {
        return sSSN;
    }

    public void setsSSN(String sSSN) {
        this.sSSN = sSSN;
    }

    public String getReferee() {
        return referee;
    }

    public void setReferee(String referee) {
        this.referee = referee;
    }

    /**
     * riDepartment holds a String and is separate from the int iDepartment above.
     */
    public String getRiDepartment() {
        return riDepartment;
    }

    public void setRiDepartment(String riDepartment) {
        this.riDepartment = riDepartment;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * iCompanyID is an int like iDepartment and iDuty, so it prints unquoted and reads 0 when
     * never set.
     */
    public int getiCompanyID() {
        return iCompanyID;
    }

    public void setiCompanyID(int iCompanyID) {
        this.iCompanyID = iCompanyID;
    }

    public String getZzmm() {
        return zzmm;
    }

    public void setZzmm(String zzmm) {
        this.zzmm = zzmm;
    }

    /**
     * getEmail reads the capitalized Email field, and the accessor name puts a capital E after
     * get.
     */
    public String getEmail() {
        return Email;
    }

    /**
     * Same pattern as setSex: the lowercase email parameter is assigned to the capitalized Email
     * field.
     */
    public void setEmail(String email) {
        Email = email;
    }

    /**
     * getYg_qy keeps the underscore of the field name.
     */
    public String getYg_qy() {
        return yg_qy;
    }

    public void setYg_qy(String yg_qy) {
        this.yg_qy = yg_qy;
    }

    @Override
    public String toString() {
        // A null string field prints as 'null' in quotes, since string concatenation turns null
        // into the text null; ints and the Sex flag print bare.
        return "TongxunLuData{" +
                "id=" + id +
                ", iUser=" + iUser +
                ", sNum='" + sNum + '\'' +
                ", sID='" + sID + '\'' +
                ", sName='" + sName + '\'' +
                ", wstatus='" + wstatus + '\'' +
                ", dtbirth='" + dtbirth + '\'' +
                ", baddress='" + baddress + '\'' +
                ", nation='" + nation + '\'' +
                ", Sex=" + Sex +
                ", hktype='" + hktype + '\'' +
                ", cardID='" + cardID + '\'' +
                ", telid='" + telid + '\'' +
                ", marrystatus='" + marrystatus + '\'' +
                ", bsjappID='" + bsjappID + '\'' +
                ", sosname='" + sosname + '\'' +
                ", sostel='" + sostel + '\'' +
                ", sosaddress='" + sosaddress + '\'' +
                ", iDepartment=" + iDepartment +
                ", iDuty=" + iDuty +
                ", emtype='" + emtype + '\'' +
                ", worktype='" + worktype + '\'' +
                ", dtin='" + dtin + '\'' +
                ", dttry=" + dttry +
                ", dtbegin='" + dtbegin + '\'' +
                ", dtend='" + dtend + '\'' +
                ", fPayTrail=" + fPayTrail +
                ", fPay=" + fPay +
                ", emLevel='" + emLevel + '\'' +
                ", emFrom='" + emFrom + '\'' +
                ", sBank='" + sBank + '\'' +
                ", sSSN='" + sSSN + '\'' +
                ", referee='" + referee + '\'' +
                ", riDepartment='" + riDepartment + '\'' +
                ", photo='" + photo + '\'' +
                ", iCompanyID=" + iCompanyID +
                ", zzmm='" + zzmm + '\'' +
                ", Email='" + Email + '\'' +
                ", yg_qy='" + yg_qy + '\'' +
                '}';
    }
}
