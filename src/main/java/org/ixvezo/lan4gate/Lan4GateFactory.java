package org.ixvezo.lan4gate;

import org.ixvezo.lan4gate.Communication.ICommunication;
import org.ixvezo.lan4gate.Implementation.Lan4Gate;

public class Lan4GateFactory {
    /**
     * A gate for the cash register ecrNumber that talks over communication. The gate starts the
     * communication itself on start().
     */
    public static ILan4Gate getLan4Gate(int ecrNumber, ICommunication communication) {
        return new Lan4Gate(ecrNumber, communication);
    }
}
