package ru.fenvavo.cardreaderlib.manager.handlers.roam;

// SKELETON
public interface RoamStatusRoamCallbackHandler {
}
