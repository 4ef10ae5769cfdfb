package ru.fenvavo.cardreaderlib.readers.wangpos;

// SKELETON
public class ReceiverHolder {
}
