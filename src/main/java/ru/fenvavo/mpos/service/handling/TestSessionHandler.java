/*
 * Specializes Handler for TestSessionResult and adds no methods of its own.
 */
package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.TestSessionResult;

public interface TestSessionHandler extends Handler<TestSessionResult> {
}
