package com.selnefen.kas_manorama.pojo;

/**
 * One row of the exams table, which has the columns of the mcq table.
 */
public class Exams extends Mcq {
}
