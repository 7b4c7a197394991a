/*
 * Carries one event: an integer code with an id, a count and, from the four-argument constructor,
 * an author name.
 */
package com.torsarex.app.journallib.eventbus;

public class EventDatas<T> {

    /**
     * Both constructors overwrite the -1 default, so no instance built here keeps it.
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

    public EventDatas(int eventCode, int id, int num) {
        this.eventCode = eventCode;
        this.id = id;
        this.num = num;
    }

    /**
     * author stays null unless this constructor or setAuthor supplies it.
     */
    public EventDatas(int eventCode, int id, int num, String author) {
        this.eventCode = eventCode;
        this.id = id;
        this.num = num;
        this.author = author;
    }


    /**
     * 事件码
     */
    public int getEventCode() {
        return eventCode;
    }

    /**
     * 事件附带的数据
     */
    public T getData() {
        return data;
    }
}
