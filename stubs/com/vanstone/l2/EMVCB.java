// Stand-in for the kernel callback interface of the Vanstone A90 device SDK (EMV level 2 kernels; the real ones run on the terminal only).
// Plain stand-in: holds the called members; no kernel work.
package com.vanstone.l2;

public interface EMVCB {

    void AdviceProc();

    void GetAllAmt(byte[] PAN, int PAN_len, byte[] Current_Signed_Balance, byte[] Current_Date);

    int HandleBeforeGPO();

    int InputAmt(byte[] AmtBuf, byte[] AmtBufCashBack);

    void IoCtrl(int IoName, byte[] output);

    int ReferProc();

    int WaitAppSel(int SelectionCount, byte[] AppNameBuf, int AppNameAvailNum);

    int GetOfflineHolderPwd(int pintry_cnt, int last_pwd_flag);

    int GetOnlineHolderPwd(int TryCount, int AlertFlag, byte[] PinBlock);

    int GetHolderPwd(int TryCount, int AlertFlag, byte[] PinBlock);

    int GetSignature();

    int GetDateTime(byte[] SysDateTime);

    int ReadSN(byte[] ReaderSN);

    int DEKDET(int IN_len, byte[] IN_buff, int wrap_len, byte[] Unwrap_Data);

    int GetUnknowTLV(int TAG, byte[] OUTData, int OUTMaxLen);
}
