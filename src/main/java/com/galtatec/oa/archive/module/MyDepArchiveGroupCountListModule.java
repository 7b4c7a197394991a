/*
 * Holds one department's archive group counts: its code, name, number and unread count, plus two
 * lists of ArchiveTypeNumber entries. Each list also has an interest/other split with its own
 * integer totals. The archiveTypeNumber split and the depGroupNumber split use separate fields.
 * Nothing links a list to its count, or a split to the list it may have come from. Apart from zero
 * counts and null references, the only default is the item object.
 */
package com.galtatec.oa.archive.module;

import com.torsarex.app.component.pop1.FridgePopWinItemCodeModule;

import java.util.List;

public class MyDepArchiveGroupCountListModule {

    /**
     * 未读NUm
     */
    private String unReadNum;

    public String getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(String unReadNum) {
        this.unReadNum = unReadNum;
    }

    /**
     * code : 7208
     * name :
     * number : 6
     */


    private String depName;

    public String getDepName() {
        return depName;
    }

    public void setDepName(String depName) {
        this.depName = depName;
    }

    /**
     * number is a String, so sums or comparisons need parsing and must cope with null.
     */
    private String code;
    private String name;
    private String number;
    /**
     * depGroupNumber : [{"number":"0","code":"7208","type":"0","name":"重点识别"},{"number":"0","code":"7208","type":"7","name":"关键客户"},{"number":"0","code":"7208","type":"8","name":"灵活标签"}]
     */
    private List<ArchiveTypeNumber> depGroupNumber;
    /**
     * archiveTypeNumber : [{"type":"1","name":"重点关注","number":"2"},{"type":"2","name":"其它","number":"4"}]
     */
    private List<ArchiveTypeNumber> archiveTypeNumber;

    /**
     * Created with each instance, so getItem returns a non-null object until setItem replaces it.
     */
    private FridgePopWinItemCodeModule item = new FridgePopWinItemCodeModule();

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * Returns the stored list reference, which is null until set.
     */
    public List<ArchiveTypeNumber> getDepGroupNumber() {
        return depGroupNumber;
    }

    public void setDepGroupNumber(List<ArchiveTypeNumber> depGroupNumber) {
        this.depGroupNumber = depGroupNumber;
    }

    public List<ArchiveTypeNumber> getArchiveTypeNumber() {
        return archiveTypeNumber;
    }

    public void setArchiveTypeNumber(List<ArchiveTypeNumber> archiveTypeNumber) {
        this.archiveTypeNumber = archiveTypeNumber;
    }

    public FridgePopWinItemCodeModule getItem() {
        return item;
    }

    public void setItem(FridgePopWinItemCodeModule item) {
        this.item = item;
    }


    /**
     * Filled independently of archiveTypeNumber; splitting that list into interest and other
     * entries is left to the caller.
     */
    private List<ArchiveTypeNumber> archiveTypeNumberInterestList;

    public List<ArchiveTypeNumber> getArchiveTypeNumberInterestList() {
        return archiveTypeNumberInterestList;
    }

    public void setArchiveTypeNumberInterestList(List<ArchiveTypeNumber> archiveTypeNumberInterestList) {
        this.archiveTypeNumberInterestList = archiveTypeNumberInterestList;
    }

    public List<ArchiveTypeNumber> getArchiveTypeNumberOtherList() {
        return archiveTypeNumberOtherList;
    }

    public void setArchiveTypeNumberOtherList(List<ArchiveTypeNumber> archiveTypeNumberOtherList) {
        this.archiveTypeNumberOtherList = archiveTypeNumberOtherList;
    }

    private List<ArchiveTypeNumber> archiveTypeNumberOtherList;

    /**
     * int fields default to 0, so an unset count reads as 0 rather than null and cannot be told
     * apart from a real zero.
     */
    private int archiveTypeNumberInterestCount;
    private int archiveTypeNumberOtherCount;

    public int getArchiveTypeNumberInterestCount() {
        return archiveTypeNumberInterestCount;
    }

    public void setArchiveTypeNumberInterestCount(int archiveTypeNumberInterestCount) {
        this.archiveTypeNumberInterestCount = archiveTypeNumberInterestCount;
    }

    public int getArchiveTypeNumberOtherCount() {
        return archiveTypeNumberOtherCount;
    }

    public void setArchiveTypeNumberOtherCount(int archiveTypeNumberOtherCount) {
        this.archiveTypeNumberOtherCount = archiveTypeNumberOtherCount;
    }

    /**
     * 灵活标签数据
     */
    private List<ArchiveTypeNumber> depGroupNumberInterestList;
    /**
     * The other-group counterpart of depGroupNumberInterestList; its total is stored in
     * depGroupTypeNumberOtherCount.
     */
    private List<ArchiveTypeNumber> depGroupNumberOtherList;

    private int depGroupNumberInterestCount;
    /**
     * Its accessors are getDepGroupTypeNumberOtherCount and setDepGroupTypeNumberOtherCount,
     * spelled with Type, unlike the interest count beside it.
     */
    private int depGroupTypeNumberOtherCount;

    public List<ArchiveTypeNumber> getDepGroupNumberInterestList() {
        return depGroupNumberInterestList;
    }

    public void setDepGroupNumberInterestList(List<ArchiveTypeNumber> depGroupNumberInterestList) {
        this.depGroupNumberInterestList = depGroupNumberInterestList;
    }

    public List<ArchiveTypeNumber> getDepGroupNumberOtherList() {
        return depGroupNumberOtherList;
    }

    public void setDepGroupNumberOtherList(List<ArchiveTypeNumber> depGroupNumberOtherList) {
        this.depGroupNumberOtherList = depGroupNumberOtherList;
    }

    /**
     * Stays 0 until set, regardless of the size of depGroupNumberInterestList.
     */
    public int getDepGroupNumberInterestCount() {
        return depGroupNumberInterestCount;
    }

    public void setDepGroupNumberInterestCount(int depGroupNumberInterestCount) {
        this.depGroupNumberInterestCount = depGroupNumberInterestCount;
    }

    public int getDepGroupTypeNumberOtherCount() {
        return depGroupTypeNumberOtherCount;
    }

    public void setDepGroupTypeNumberOtherCount(int depGroupTypeNumberOtherCount) {
        this.depGroupTypeNumberOtherCount = depGroupTypeNumberOtherCount;
    }
}
