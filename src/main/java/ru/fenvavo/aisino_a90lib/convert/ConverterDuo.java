package ru.fenvavo.aisino_a90lib.convert;

/**
 * Conversion both ways between a library type and a kernel type.
 */
public interface ConverterDuo<A, B> {

    B forward(A a);

    A backward(B b);
}
