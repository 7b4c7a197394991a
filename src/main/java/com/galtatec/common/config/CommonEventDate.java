/*
 * Generic carrier that pairs an event code, an id and a count with an optional author and a
 * payload of type T. The three numbers are fixed at construction, while author and payload can be
 * set afterwards.
 */
package com.galtatec.common.config;

public class CommonEventDate<T> {
    private int eventCode = -1;
    private int id;
    private int num;
    private String author;
    private T data;

    /**
     * Leaves author null until setAuthor is called.
     */
    public CommonEventDate(int eventCode, int id, int num) {
        this.eventCode = eventCode;
        this.id = id;
        this.num = num;
    }

    public CommonEventDate(int eventCode, int id, int num,String author) {
        this.eventCode = eventCode;
        this.id = id;
        this.num = num;
        this.author = author;
    }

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

    public int getEventCode() {
        return eventCode;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
