package ru.fenvavo.aisino_common.data;

/**
 * Outcome reported by the MIR contactless kernel.
 */
public class OutcomeMir extends Outcome {
}
