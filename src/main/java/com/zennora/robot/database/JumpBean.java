/*
 * Plain record of one stored row: an id, a date string, a count and a time. TableHistoryHelper
 * matches rows by _date and sums _count.
 */
package com.zennora.robot.database;

public class JumpBean {
    private Long _id;
    private String _date;
    private int _count;
    private Long _time;

    /**
     * Stores the arguments as given without checking them; a null _id is allowed by the boxed
     * type.
     */
    public JumpBean(Long _id, String _date, int _count, Long _time) {
        this._id = _id;
        this._date = _date;
        this._count = _count;
        this._time = _time;
    }

    /**
     * Leaves the object references null and _count at 0.
     */
    public JumpBean() {

    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String get_date() {
        return _date;
    }

    public void set_date(String _date) {
        this._date = _date;
    }

    public int get_count() {
        return _count;
    }

    public void set_count(int _count) {
        this._count = _count;
    }

    public Long get_time() {
        return _time;
    }

    public void set_time(Long _time) {
        this._time = _time;
    }



}
