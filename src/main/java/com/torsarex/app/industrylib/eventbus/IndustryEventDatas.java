/*
 * Event record whose code, id and num are fixed at construction. It also has an author that a
 * setter can change later and a generic data payload that no member of the class assigns.
 */
package com.torsarex.app.industrylib.eventbus;

public class IndustryEventDatas<T> {
    /**
     * The -1 default is always overwritten, since both constructors assign eventCode.
     */
    private int eventCode = -1;
    private T data;
    private int id;
    private int num;
    private String author;

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getNum() {
        return num;
    }

    public int getId() {
        return id;
    }

    public IndustryEventDatas(int eventCode, int id, int num) {
        this.eventCode = eventCode;
        this.id = id;
        this.num = num;
    }

    public IndustryEventDatas(int eventCode, int id, int num, String author) {
        this.eventCode = eventCode;
        this.id = id;
        this.num = num;
        this.author = author;
    }

    public int getEventCode() {
        return eventCode;
    }

    public T getData() {
        return data;
    }
}
