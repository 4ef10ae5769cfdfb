package ru.quaralix.paygate.start;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.io.Closeable;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import hosts.ABRussiaSbpHost;
import hosts.Lan4GateTerminal;
import hosts.PaymobHost;
import hosts.RaiffeisenSbpHost;
import ru.quaralix.paygate.R;
import ru.quaralix.paygate.services.IGateServiceInterface;

/**
 * The start: runs the app under Robolectric as a cash register would and prints what it sees.
 * Not a test (no Test suffix, so the normal test run skips it); run it by name:
 * <pre>
 * mvn -q test -Dtest=CashRegisterStart -Dsurefire.failIfNoSpecifiedTests=false \
 *     -Dcall='processPayment {} 10000' -Dbackend=lan4gate
 * </pre>
 * Properties:
 * <ul>
 * <li>call: a method of the AIDL interface and its arguments, split at blanks ("" is an empty
 * argument; JSON without blanks passes as it is), e.g. {@code processRefund 100000000001 5000}, {@code processSettlement},
 * {@code processQRPayTransaction "" {} 12.34}, {@code setOneSettingsElement cardPaySoftType 1},
 * {@code getOneSettingsElement cardPaySoftType}. Several calls separated by ";" run in order
 * against the one bound service and the same hosts.</li>
 * <li>backend: the card back end, inpas (cardPaySoftType 0), lan4gate (1, the default) or paymob
 * (2), or the SBP bank, abrussia (sbpBankType 0, the default for QR) or raiffeisen (1). The
 * stand-in host it needs is started on 127.0.0.1 and the settings are pointed at it; the INPAS
 * PosDroid app is played by {@link CashRegister.PosDroidApp}.</li>
 * <li>sbp: the SBP bank when backend names a card back end (cashbox payments by QR).</li>
 * <li>payBy: card (default) or qr, the button pressed on PayTypeChooseActivity.</li>
 * <li>timeout: seconds to wait for the PAYGATE_RESULT broadcast (default 150).</li>
 * </ul>
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CashRegisterStart {

    private final List<Closeable> hosts = new ArrayList<>();

    @Test
    public void start() throws Exception {
        String call = System.getProperty("call", "");
        String backend = System.getProperty("backend", "");
        String payBy = System.getProperty("payBy", "card");
        long timeoutMs = Long.parseLong(System.getProperty("timeout", "150")) * 1000;
        List<List<String>> calls = new ArrayList<>();
        for (String one : call.split(";")) {
            List<String> words = split(one);
            if (!words.isEmpty()) calls.add(words);
        }
        if (calls.isEmpty()) {
            System.out.println("usage: -Dcall='METHOD ARG...[;METHOD ARG...]' [-Dbackend=inpas|lan4gate|paymob|abrussia|raiffeisen]"
                    + " [-Dsbp=abrussia|raiffeisen] [-DpayBy=card|qr] [-Dtimeout=SECONDS]");
        }
        try {
            run(calls, backend, payBy, timeoutMs);
        } finally {
            for (Closeable host : hosts) host.close();
        }
    }

    private void run(List<List<String>> calls, String backend, String payBy, long timeoutMs) throws Exception {
        CashRegister register = new CashRegister(System.out);
        register.payBy = payBy;
        System.out.println("App created: " + register.app.getClass().getName());
        register.showMain();
        IGateServiceInterface service = register.bind();
        if (calls.isEmpty()) return;

        // the hosts that any of the calls needs, started once before the first call
        boolean cardCall = false;
        boolean qrCall = "qr".equals(payBy);
        for (List<String> words : calls) {
            String method = words.get(0);
            if (method.startsWith("processQR")) qrCall = true;
            else if (!method.endsWith("SettingsElement")) cardCall = true;
            // the cash register that asks to be brought back is an app on the device
            if (method.equals("processQRPayTransaction") && words.size() > 1 && !words.get(1).isEmpty()) {
                register.installCaller(words.get(1));
            }
        }
        String card = backend;
        String sbp = System.getProperty("sbp", "abrussia");
        if (backend.equals("abrussia") || backend.equals("raiffeisen")) {
            sbp = backend;
            card = "";
        }
        if (card.isEmpty() && cardCall && !"qr".equals(payBy)) card = "lan4gate";
        if (!card.isEmpty()) startCardBackend(service, register.app, card);
        if (qrCall || backend.equals(sbp)) startSbpBank(service, register.app, sbp);

        for (List<String> words : calls) {
            int screens = register.screens.size();
            Object answer = invoke(service, words.get(0), words.subList(1, words.size()));
            System.out.println("Called " + words + (answer != null ? " -> " + answer : ""));
            register.drainStarts();
            if (register.screens.size() == screens && register.results.isEmpty()) {
                System.out.println("(no screen started)");
                continue;
            }
            Intent result = register.awaitResult(timeoutMs);
            if (result == null) {
                throw new AssertionError("no PAYGATE_RESULT within " + timeoutMs / 1000 + " s");
            }
            // the relaunch of returnProcess follows the broadcast
            register.drainStarts();
        }
    }

    private void startCardBackend(IGateServiceInterface service, Context context, String card) throws Exception {
        switch (card) {
            case "inpas":
                service.setOneSettingsElement("cardPaySoftType", "0");
                System.out.println("Back end INPAS: the PosDroid app is answered from each request's fields");
                break;
            case "lan4gate":
                service.setOneSettingsElement("cardPaySoftType", "1");
                Lan4GateTerminal terminal = new Lan4GateTerminal("127.0.0.1", 20501);
                terminal.start();
                hosts.add(terminal);
                System.out.println("Back end Lan4Gate: terminal stand-in connecting to 127.0.0.1:20501");
                break;
            case "paymob":
                service.setOneSettingsElement("cardPaySoftType", "2");
                startPaymobHost(context);
                break;
            default:
                throw new IllegalArgumentException("unknown backend " + card);
        }
    }

    /**
     * The Paymob processing host stand-in (card back end 2) on 127.0.0.1, with the settings
     * PaymobSettingsActivity writes pointed at it.
     */
    private void startPaymobHost(Context context) throws Exception {
        PaymobHost paymob = new PaymobHost("operator", "secret");
        paymob.start();
        hosts.add(paymob);
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putString("paymobServerAddressAndPort", paymob.getAddressAndPort())
                .putString("paymobAuthName", "operator")
                .putString("paymobAuthPass", "secret").commit();
        System.out.println("Back end Paymob: processing host stand-in at " + paymob.getAddressAndPort());
    }

    private void startSbpBank(IGateServiceInterface service, Context context, String bank) throws Exception {
        SharedPreferences.Editor settings = context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit();
        switch (bank) {
            case "abrussia":
                service.setOneSettingsElement("bankType", "0");
                KeyStore keyStore = KeyStore.getInstance("PKCS12");
                try (InputStream in = context.getResources().openRawResource(R.raw.armaxkeystore_910)) {
                    keyStore.load(in, "KEYSTORE_PASSWORD".toCharArray());
                }
                ABRussiaSbpHost abRussia = new ABRussiaSbpHost(keyStore, "KEYSTORE_PASSWORD".toCharArray(), "T0000042");
                abRussia.start();
                abRussia.setPaidAfterPolls(1);
                hosts.add(abRussia);
                settings.putString("ABRussiaSBPServer", "127.0.0.1").putInt("ABRussiaSBPPort", abRussia.getPort())
                        .putString("ABRussiaSBPTerminalId", "T0000042").commit();
                System.out.println("SBP ABRussia: host stand-in on 127.0.0.1:" + abRussia.getPort() + ", paid at the first status poll");
                break;
            case "raiffeisen":
                service.setOneSettingsElement("bankType", "1");
                RaiffeisenSbpHost raiffeisen = new RaiffeisenSbpHost("MA0000012345", "test-secret");
                raiffeisen.start();
                raiffeisen.setPaidAfterPolls(1);
                hosts.add(raiffeisen);
                settings.putString("RaiffeisenSBPServerUrl", raiffeisen.getUrl())
                        .putString("RaiffeisenSBPMerchantId", "MA0000012345")
                        .putString("RaiffeisenSBPSecretKey", "test-secret").commit();
                System.out.println("SBP Raiffeisen: API stand-in at " + raiffeisen.getUrl() + ", paid at the first status poll");
                break;
            default:
                throw new IllegalArgumentException("unknown SBP bank " + bank);
        }
    }

    /** Calls the AIDL method of that name and argument count, the arguments converted to its types. */
    private static Object invoke(IGateServiceInterface service, String name, List<String> args) throws Exception {
        for (Method method : IGateServiceInterface.class.getMethods()) {
            if (!method.getName().equals(name) || method.getParameterCount() != args.size()) continue;
            Class<?>[] types = method.getParameterTypes();
            Object[] values = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                String arg = args.get(i);
                if (types[i] == long.class) values[i] = Long.parseLong(arg);
                else if (types[i] == int.class) values[i] = Integer.parseInt(arg);
                else values[i] = arg;
            }
            return method.invoke(service, values);
        }
        throw new IllegalArgumentException("IGateServiceInterface has no " + name + " taking " + args.size() + " arguments");
    }

    /** Splits at blanks; a word "" or '' stands for an empty argument. */
    static List<String> split(String line) {
        List<String> words = new ArrayList<>();
        for (String word : line.trim().split(" +")) {
            if (word.isEmpty()) continue;
            words.add(word.equals("\"\"") || word.equals("''") ? "" : word);
        }
        return words;
    }
}
