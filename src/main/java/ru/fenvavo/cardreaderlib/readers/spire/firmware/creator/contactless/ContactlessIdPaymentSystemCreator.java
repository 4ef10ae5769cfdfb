package ru.fenvavo.cardreaderlib.readers.spire.firmware.creator.contactless;

// SKELETON
public class ContactlessIdPaymentSystemCreator {
}
