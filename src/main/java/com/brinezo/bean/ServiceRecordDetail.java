/*
 * One repair or complaint record, used both as a list row and as the full detail. It covers the
 * location (community, building, unit, room), the owner, the request, the staff handling it, the
 * work done with its cost breakdown, and the owner's rating. processStatus is an int, so an unset
 * value reads as 0. Every money field is a string.
 */
package com.brinezo.bean;

import java.util.List;

/** 报事报修记录（列表项与详情） */
public class ServiceRecordDetail {
    private String id;
    private String serviceNum;
    private String communityName;
    private String buildingNum;
    private String unitNum;
    private String roomNum;
    private String ownerName;
    private String ownerPhone;
    /**
     * Attachments arrive as objects that each wrap a single file name.
     */
    private List<ServicePic> attachment;
    private String commitTime;
    private String serviceType;
    private String receptor;    // 受理人
    private String receiver;    // 指派人
    /**
     * Splitting on ; gives each phone number, and a single number contains no separator.
     */
    private String receiverPhone;    // 多个以 ; 分隔
    private String customerTitle;
    private String customerContent;
    private String worker;
    private String workContent;
    /**
     * workAllMoney arrives as its own field and is not computed here, so it need not equal the sum
     * of the material, labor and other amounts.
     */
    private String workMaterialMoney;
    private String workLaborMoney;
    private String workOthersMoney;
    private String workAllMoney;
    /**
     * The grade is one of five even values as text, so halving maps it to a five-step scale: "6"
     * becomes 3.
     */
    private String customerGrade;    // "2"/"4"/"6"/"8"/"10"
    private String customerEvaluation;
    private int processStatus;    // 3 为待评价

    public String getId() { return id; }
    public String getServiceNum() { return serviceNum; }
    public String getCommunityName() { return communityName; }
    public String getBuildingNum() { return buildingNum; }
    public String getUnitNum() { return unitNum; }
    public String getRoomNum() { return roomNum; }
    public String getOwnerName() { return ownerName; }
    public String getOwnerPhone() { return ownerPhone; }
    public List<ServicePic> getAttachment() { return attachment; }
    public String getCommitTime() { return commitTime; }
    public String getServiceType() { return serviceType; }
    public String getReceptor() { return receptor; }
    public String getReceiver() { return receiver; }
    public String getReceiverPhone() { return receiverPhone; }
    public String getCustomerTitle() { return customerTitle; }
    public String getCustomerContent() { return customerContent; }
    public String getWorker() { return worker; }
    public String getWorkContent() { return workContent; }
    public String getWorkMaterialMoney() { return workMaterialMoney; }
    public String getWorkLaborMoney() { return workLaborMoney; }
    public String getWorkOthersMoney() { return workOthersMoney; }
    public String getWorkAllMoney() { return workAllMoney; }
    public String getCustomerGrade() { return customerGrade; }
    public String getCustomerEvaluation() { return customerEvaluation; }
    public int getProcessStatus() { return processStatus; }
}
