/*
 * Plain holder of one question with its answer.
 */
package com.zenlalio.tomMovie.domain.entity;

public class FAQ {
    public String question;             // 问题
    public String answer;               // 回答
}
