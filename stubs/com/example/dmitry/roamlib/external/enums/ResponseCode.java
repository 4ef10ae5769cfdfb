// Stand-in for the Roam card reader library (com.example.dmitry.roamlib): the result code of a reader answer.
package com.example.dmitry.roamlib.external.enums;

public enum ResponseCode {
    Success, Error
}
