/*
 * One entry of the close-day results: the terminal's external id under TerminalExternalId plus a
 * host result code and string, all strings. The fields are package-private and the getters only
 * read them.
 */
package ru.fenvavo.mpos.service.transactions.network.reports.closeday;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CloseDayResponseInfo {

  @Expose
  @SerializedName("TerminalExternalId")
  String tid;

  @Expose
  @SerializedName("HostResultCode")
  String hostResultCode;

  @Expose
  @SerializedName("HostResultString")
  String hostResultString;

  public String getTid() {
    return tid;
  }

  public String getHostResultCode() {
    return hostResultCode;
  }

  public String getHostResultString() {
    return hostResultString;
  }

}
