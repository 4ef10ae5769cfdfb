package ru.fenvavo.mpos.service.network.serialization;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Path on the server, relative to its URL, that the annotated request is posted to,
 * e.g. "json/OpenSession2". Subclasses inherit the path unless they name their own.
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface JsonPath {
    String value();
}
