package com.torsarex.app.journallib.ui.service.entities;

import org.litepal.crud.DataSupport;

/**
 * One download thread's part of a file, kept in the local database so that a download resumes:
 * its byte range (start..end), how much is done, the file's address and checksum, whether the
 * part is over and when.
 */
public class ThreadInfo extends DataSupport {

    private int thread_id;
    private String url;
    private int start;
    private int end;
    private int finished;
    private String md5;
    private String over;
    private String over_time;

    public ThreadInfo() {
    }

    public ThreadInfo(int thread_id, String url, int start, int end, int finished, String md5, String over, String over_time) {
        this.thread_id = thread_id;
        this.url = url;
        this.start = start;
        this.end = end;
        this.finished = finished;
        this.md5 = md5;
        this.over = over;
        this.over_time = over_time;
    }

    public int getThread_id() {
        return thread_id;
    }

    public String getUrl() {
        return url;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public int getFinished() {
        return finished;
    }

    public void setFinished(int finished) {
        this.finished = finished;
    }

    public String getMd5() {
        return md5;
    }

    public String getOver() {
        return over;
    }
}
