/*
 * Process-wide holder for the data collected while joining a member: the online upline member, the
 * participant's, spouse's and receiver's details, the recommender, offices, bank data, shipment
 * and hope-time choices, ID and passbook picture strings, and invoice fields. Screens share it
 * through getInstance(), which creates it lazily; clear() drops the shared object so the next
 * getInstance() starts from defaults. Fields are plain get/set pairs with no validation.
 */
package com.zenrenix.model;

/**
 * 填写并检核上线人资料
 */
public class JoinMemberModel {
    /**
     * No initializer, so this field, the two office fields, shipmentType and insMemberVirtualBean
     * read null until set; the rest start as empty strings or new empty beans.
     */
    private QueryMemberBean onlineMemberBean;

    /**
     * Three separate JoinMemberReceiveInfo objects; editing one through its getter never touches
     * the others.
     */
    private JoinMemberReceiveInfo memberReceiveInfo = new JoinMemberReceiveInfo(); //參與人賬戶信息
    private JoinMemberReceiveInfo spouseReceiveInfo = new JoinMemberReceiveInfo(); //配偶個人賬戶信息
    private JoinMemberReceiveInfo receiverReceiveInfo = new JoinMemberReceiveInfo(); //收貨人信息

    private String recommendId = ""; //推荐人編號
    private String recommendName = ""; //推荐人姓名

    private OrganizationsBean branchOffice; //提貨服務區
    private OrganizationsBean pickUpOffice; //分館

    private JoinMemberBankData memberBankData = new JoinMemberBankData();
    private CodeTypeBean shipmentType;
    private InsMemberVirtualBean insMemberVirtualBean;

    /**
     * Each picture has a plain field and a Base64 field that are stored independently; setting one
     * does not update the other.
     */
    private String idNoPic = "";
    private String idNoPicBase64 = "";
    private String idNoPic2 = "";
    private String idNoPic2Base64 = "";

    private String passbookPic = "";
    private String passbookPic2 = "";
    private CodeTypeBean currentHopeTime = new CodeTypeBean();
    private String NPOBAN = "";
    private String CarrierId = "";


    /**
     * Private so that instances come only from getInstance() or are handed in through
     * setInstance().
     */
    private JoinMemberModel() {
    }
    private static JoinMemberModel instance;
    /**
     * Double-checked creation: the outer null test skips locking once the instance exists, and the
     * inner test under the class lock stops two threads that both saw null from creating two
     * models.
     */
    public static JoinMemberModel getInstance() {
        if (instance == null) {
            synchronized (JoinMemberModel.class) {
                if (instance == null) {
                    instance = new JoinMemberModel();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces the shared model outright; passing null has the same effect as clear().
     */
    public static void setInstance(JoinMemberModel instance) {
        JoinMemberModel.instance = instance;
    }

    /**
     * Clears the static reference, not this object's fields; code still holding the old model
     * keeps its data, while the next getInstance() returns a new default model.
     */
    public void clear() {
        instance=null;
    }

    public OrganizationsBean getBranchOffice() {
        return branchOffice;
    }

    public String getCarrierId() {
        return CarrierId;
    }

    public CodeTypeBean getCurrentHopeTime() {
        return currentHopeTime;
    }

    public String getIdNoPic() {
        return idNoPic;
    }

    public String getIdNoPic2() {
        return idNoPic2;
    }

    public String getIdNoPic2Base64() {
        return idNoPic2Base64;
    }

    public String getIdNoPicBase64() {
        return idNoPicBase64;
    }

    public InsMemberVirtualBean getInsMemberVirtualBean() {
        return insMemberVirtualBean;
    }

    public JoinMemberBankData getMemberBankData() {
        return memberBankData;
    }

    public JoinMemberReceiveInfo getMemberReceiveInfo() {
        return memberReceiveInfo;
    }

    public String getNPOBAN() {
        return NPOBAN;
    }

    public QueryMemberBean getOnlineMemberBean() {
        return onlineMemberBean;
    }

    public String getPassbookPic() {
        return passbookPic;
    }

    public String getPassbookPic2() {
        return passbookPic2;
    }

    public OrganizationsBean getPickUpOffice() {
        return pickUpOffice;
    }

    public JoinMemberReceiveInfo getReceiverReceiveInfo() {
        return receiverReceiveInfo;
    }

    /**
     * Joins ID and name with no separator, e.g. id "A12" and name "B" give "A12B"; both left at
     * their defaults give an empty string.
     */
    public String getRecommendData(){
        return recommendId + recommendName;
    }

    public String getRecommendId() {
        return recommendId;
    }

    public String getRecommendName() {
        return recommendName;
    }

    public CodeTypeBean getShipmentType() {
        return shipmentType;
    }

    public JoinMemberReceiveInfo getSpouseReceiveInfo() {
        return spouseReceiveInfo;
    }

    public void setBranchOffice(OrganizationsBean branchOffice) {
        this.branchOffice = branchOffice;
    }

    public void setCarrierId(String carrierId) {
        CarrierId = carrierId;
    }

    public void setCurrentHopeTime(CodeTypeBean currentHopeTime) {
        this.currentHopeTime = currentHopeTime;
    }

    public void setIdNoPic(String idNoPic) {
        this.idNoPic = idNoPic;
    }

    public void setIdNoPic2(String idNoPic2) {
        this.idNoPic2 = idNoPic2;
    }

    public void setIdNoPic2Base64(String idNoPic2Base64) {
        this.idNoPic2Base64 = idNoPic2Base64;
    }

    public void setIdNoPicBase64(String idNoPicBase64) {
        this.idNoPicBase64 = idNoPicBase64;
    }

    public void setInsMemberVirtualBean(InsMemberVirtualBean insMemberVirtualBean) {
        this.insMemberVirtualBean = insMemberVirtualBean;
    }

    public void setMemberBankData(JoinMemberBankData memberBankData) {
        this.memberBankData = memberBankData;
    }

    public void setMemberReceiveInfo(JoinMemberReceiveInfo memberReceiveInfo) {
        this.memberReceiveInfo = memberReceiveInfo;
    }

    public void setNPOBAN(String NPOBAN) {
        this.NPOBAN = NPOBAN;
    }

    public void setOnlineMemberBean(QueryMemberBean onlineMemberBean) {
        this.onlineMemberBean = onlineMemberBean;
    }

    public void setPassbookPic(String passbookPic) {
        this.passbookPic = passbookPic;
    }

    public void setPassbookPic2(String passbookPic2) {
        this.passbookPic2 = passbookPic2;
    }

    public void setPickUpOffice(OrganizationsBean pickUpOffice) {
        this.pickUpOffice = pickUpOffice;
    }

    public void setReceiverReceiveInfo(JoinMemberReceiveInfo receiverReceiveInfo) {
        this.receiverReceiveInfo = receiverReceiveInfo;
    }

    public void setRecommendId(String recommendId) {
        this.recommendId = recommendId;
    }

    public void setRecommendName(String recommendName) {
        this.recommendName = recommendName;
    }

    public void setShipmentType(CodeTypeBean shipmentType) {
        this.shipmentType = shipmentType;
    }

    public void setSpouseReceiveInfo(JoinMemberReceiveInfo spouseReceiveInfo) {
        this.spouseReceiveInfo = spouseReceiveInfo;
    }
}
