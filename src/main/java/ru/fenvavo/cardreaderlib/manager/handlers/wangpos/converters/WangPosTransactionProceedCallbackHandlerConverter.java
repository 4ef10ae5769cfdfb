package ru.fenvavo.cardreaderlib.manager.handlers.wangpos.converters;

// SKELETON
public class WangPosTransactionProceedCallbackHandlerConverter {
}
