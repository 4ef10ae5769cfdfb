/*
 * Builds the reader's contactless and CA key configuration files from their data objects and
 * checks the text that comes out. Each file is a run of sections: a header line, then key=value
 * lines, with every line ending in CRLF and each section closed by an empty line. Entries that
 * lack required data are left out of the file and do not cause an error.
 */
package ru.fenvavo.util.spirelib.firmware;

import org.junit.Test;

import java.util.Arrays;

import ru.fenvavo.util.spirelib.firmware.cakeys.CakeysInstruction;
import ru.fenvavo.util.spirelib.firmware.contactless.ContaclessInstruction;
import ru.fenvavo.util.spirelib.firmware.data.cakeys.CakeysDto;
import ru.fenvavo.util.spirelib.firmware.data.cakeys.PublicKey;
import ru.fenvavo.util.spirelib.firmware.data.contactless.AmountLimit;
import ru.fenvavo.util.spirelib.firmware.data.contactless.ContactLessArrayDto;
import ru.fenvavo.util.spirelib.firmware.data.contactless.ContactLessDto;
import ru.fenvavo.util.spirelib.firmware.data.contactless.ContactlessIdPaymentSystem;
import ru.fenvavo.util.spirelib.firmware.data.contactless.KernelConfiguration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Reader configuration files built from their data.
 */
public class FirmwareFilesTest {

    @Test
    public void contactlessFileHasBlocksThenReferencesOnlyForConfiguredApplications() {
        ContactLessDto visa = new ContactLessDto.Builder().setRid("A000000003").setIndex("1010")
                .setContactlessIdPaymentSystem(ContactlessIdPaymentSystem.VISA)
                .setKernelConfiguration(new KernelConfiguration.Builder().build())
                .setAmountLimit(new AmountLimit.Builder().transactionLimit(100000L).build())
                .build();
        // Without a kernel configuration its amount limit is left out.
        ContactLessDto noKernel = new ContactLessDto.Builder().setRid("A000000004").setIndex("1010")
                .setContactlessIdPaymentSystem(ContactlessIdPaymentSystem.MASTERCARD)
                .setAmountLimit(new AmountLimit.Builder().build())
                .build();

        String file = new String(new ContaclessInstruction<>().create(
                new ContactLessArrayDto.Builder().setArray(Arrays.asList(visa, noKernel)).build()));

        // Shared blocks come first and are numbered from 1. The builder's limit of 100000 is
        // written as given, and AllowCards and AllowRefund come out as true although the builder
        // set neither.
        assertTrue(file, file.startsWith("CTL_AmountLimit1\r\nAllowCards=true\r\nAllowRefund=true\r\nTransactionLimit=100000\r\n\r\n"
                + "CTL_KernelConfiguration1\r\n"));
        // The per-application references close the file. Each section name joins the RID and the
        // index, A000000003 and 1010, and points back at block 1.
        assertTrue(file, file.endsWith("CTL_A0000000031010_03\r\nKernelConfiguration=1\r\n\r\n"
                + "CTL_A0000000031010\r\nAmountLimit=1\r\n\r\n"));
        // No second amount-limit block is written, and no section names the entry that has no
        // kernel configuration.
        assertFalse(file, file.contains("AmountLimit2") || file.contains("A0000000041010"));
    }

    @Test
    public void caKeysFileHasOneSectionPerCompleteKey() {
        PublicKey key = new PublicKey.Builder().rid("a000000003").index("92").key("ab12").exponent(65537).checkSum("cd34").build();
        PublicKey noModulus = new PublicKey.Builder().rid("A000000004").index("05").build();

        // The lower-case RID and hex strings come out upper-case. The exponent 65537 is written as
        // the three hex bytes 010001, because 0x010001 equals 65537.
        assertEquals("CAK_A000000003_92\r\nModulus=AB12\r\nExponent=010001\r\nChecksum=CD34\r\n\r\n",
                new String(new CakeysInstruction<>().create(new CakeysDto.Builder().keys(Arrays.asList(key, noModulus)).build())));
        // When no key has a modulus there is nothing to write, and create returns null instead of
        // an empty file.
        assertNull(new CakeysInstruction<>().create(new CakeysDto.Builder().keys(Arrays.asList(noModulus)).build()));
    }
}
