package ru.fenvavo.cardreaderlib.manager.handlers.roam.conversion;

// SKELETON
public class RoamStatusRoamCallbackHandlerConverter {
}
