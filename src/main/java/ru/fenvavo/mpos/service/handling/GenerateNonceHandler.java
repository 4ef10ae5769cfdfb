/*
 * Specializes Handler for GenerateNonceResult and adds no methods of its own.
 */
package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.GenerateNonceResult;

public interface GenerateNonceHandler extends Handler<GenerateNonceResult> {

}
