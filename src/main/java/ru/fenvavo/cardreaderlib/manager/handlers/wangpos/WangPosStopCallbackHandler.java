package ru.fenvavo.cardreaderlib.manager.handlers.wangpos;

// SKELETON
public interface WangPosStopCallbackHandler {
}
