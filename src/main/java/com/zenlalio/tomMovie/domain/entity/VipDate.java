/*
 * Holds start and end times plus a status, all as plain ints.
 */
package com.zenlalio.tomMovie.domain.entity;

public class VipDate {
    public int end_time;
    public int start_time;
    public int status;
}
