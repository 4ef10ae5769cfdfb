/*
 * Turns a packet's data bytes into operation fields. Fixed text replies (STATUS and STORERC by
 * prefix, OK, NAK, BEGINTR: and ENDTR by exact match) map to operation class 0 with codes 1 to 6
 * and set nothing else. Any other text is split on character code 27 into positional fields:
 * class, code, money code, amount, track1 and track2. The numeric getters parse the stored strings
 * on every call.
 */
package ru.quaralix.arcus2;

import android.util.Log;

public class DataField
{
    /**
     * Character code 27 is ASCII ESC; it separates the positional fields.
     */
    private static final char DELIMITER = 27;

    private String operationClass;
    private String operationCode;
    private String moneyCode;
    private String amount;
    private String track1;
    private String track2;

    private String rawString;

    public String getRawString()
    {
        return rawString;
    }
    public void setRawString(String rawString)
    {
        this.rawString = rawString;
    }

    public int getOperationClass()
    {
        // Throws NumberFormatException when the text isn't an integer or the field was never set,
        // for example after empty data.
        return Integer.valueOf(operationClass);
    }

    public int getOperationCode()
    {
        return Integer.valueOf(operationCode);
    }

    public int getMoneyCode()
    {
        return Integer.valueOf(moneyCode);
    }

    public Long getAmountAsLongValue()
    {
        // Amount text is in major units and is returned in hundredths: "12.34" gives 1234.
        // Rounding absorbs binary error, since 0.29 * 100 is 28.999999999999996 and rounds to 29.
        return Math.round(Double.valueOf(amount) * 100);
    }

    public String getTrack1()
    {
        return track1;
    }

    public String getTrack2()
    {
        return track2;
    }

    DataField(byte[] data)
    {
        Log.d("RS232","datafield constructor " + data.length);
        // Empty data leaves every field, including rawString, null.
        if ( data.length == 0)
        {
            return;
        }

        // Decoded with the platform default charset.
        String inputString = new String(data);
        setRawString(inputString);

        Log.d("RS232",String.format("inputString [%s] ", inputString));

        // STATUS and STORERC carry a suffix such as "STATUS:Payment Start", so they are matched by
        // prefix; the other replies must match exactly.
        if (inputString.startsWith("STATUS") )
        {
            Log.d("RS232","Found STATUS. Return");
            operationClass = "0";
            operationCode = "1";
            return;
        }
        else if ( "OK".equals(inputString) )
        {
            Log.d("RS232","Found OK. Return");
            operationClass = "0";
            operationCode = "2";
            return;
        }
        else if ( "NAK".equals(inputString) )
        {
            Log.d("RS232","Found NAK. Return");
            operationClass = "0";
            operationCode = "3";
            return;
        }
        else if ( "BEGINTR:".equals(inputString) )
        {
            Log.d("RS232","Found BEGINTR. Return");
            operationClass = "0";
            operationCode = "4";
            return;
        }
        else if ( "ENDTR".equals(inputString) )
        {
            Log.d("RS232","Found ENDTR. Return");
            operationClass = "0";
            operationCode = "5";
            return;
        }
        else if (inputString.startsWith("STORERC") )
        {
            Log.d("RS232","Found STORERC. Return");
            operationClass = "0";
            operationCode = "6";
            return;
        }


        // String.split drops trailing empty parts, so "1", ESC, "1", ESC, "643", ESC, "12.34"
        // yields four parts and track1 and track2 stay null.
        String[] strings = inputString.split(String.valueOf(DELIMITER));
        Log.d("RS232",String.format("datafield strings [%d] ", strings.length));

        if ( strings!= null && strings.length > 0)
        {
            for(int i=0; i<strings.length;i++)
            {
                Log.d("RS232",String.format("String [%d] [%s]", i, strings[i]));
                // Parts past index 5 are ignored.
                switch(i)
                {
                    case 0:
                        operationClass = strings[i];
                        break;
                    case 1:
                        operationCode = strings[i];
                        break;
                    case 2:
                        moneyCode = strings[i];
                        break;
                    case 3:
                        amount = strings[i];
                        break;
                    case 4:
                        track1 = strings[i];
                        break;
                    case 5:
                        track2 = strings[i];
                        break;
                }
            }
        }
    }
}
