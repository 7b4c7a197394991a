/*
 * Holds one group-count entry and, through its own lists, child entries of the same type, so
 * groups can nest to any depth. Each entry carries its type, name, number, department and unread
 * count. It also has interest and other sublists, each with a separate integer total. The totals
 * are plain fields that nothing here recomputes from the list sizes, so whoever fills a list must
 * set its count as well.
 */
package com.galtatec.oa.archive.module;

import com.torsarex.app.component.pop1.FridgePopWinItemCodeModule;

import java.util.List;

public class ArchiveTypeNumber {


    /**
     * type : 1
     * name : 重点关注
     * number : 2
     * depName : 重点关注
     */
    /**
     * 标签未读数
     */
    private String unReadNum;

    /**
     * Both counts default to 0 when never set. For example, a list of three interest entries still
     * reports 0 until setArchiveTypeNumberInterestCount(3) is called.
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

    public String getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(String unReadNum) {
        this.unReadNum = unReadNum;
    }

    public String getDepName() {
        return depName;
    }

    public void setDepName(String depName) {
        this.depName = depName;
    }

    private String depName;

    /**
     * Child entries of this same class. This is null until set, so walking the tree needs a null
     * check at each level.
     */
    private List<ArchiveTypeNumber> archiveTypeNumber;


    /**
     * 重点关注和其它分组
     */
    private List<ArchiveTypeNumber> archiveTypeNumberInterestList;
    private List<ArchiveTypeNumber> archiveTypeNumberOtherList;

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

    private String depId;
    private String type;
    private String name;
    /**
     * Kept as a String like unReadNum, so numeric use needs parsing by the caller, which must
     * handle null or non-numeric text.
     */
    private String number;
    private String archiveGroupTypeName;
    /**
     * Created with each instance, so getItem is not null unless setItem(null) is called, and each
     * entry gets its own object.
     */
    private FridgePopWinItemCodeModule item = new FridgePopWinItemCodeModule();

    public List<ArchiveTypeNumber> getArchiveTypeNumber() {
        return archiveTypeNumber;
    }

    public void setArchiveTypeNumber(List<ArchiveTypeNumber> archiveTypeNumber) {
        this.archiveTypeNumber = archiveTypeNumber;
    }


    public String getDepId() {
        return depId;
    }

    public void setDepId(String depId) {
        this.depId = depId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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


    public String getArchiveGroupTypeName() {
        return archiveGroupTypeName;
    }

    public void setArchiveGroupTypeName(String archiveGroupTypeName) {
        this.archiveGroupTypeName = archiveGroupTypeName;
    }

    public FridgePopWinItemCodeModule getItem() {
        return item;
    }

    public void setItem(FridgePopWinItemCodeModule item) {
        this.item = item;
    }

}
