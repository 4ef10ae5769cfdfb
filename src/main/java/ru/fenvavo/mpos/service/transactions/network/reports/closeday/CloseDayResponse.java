/*
 * Close-day reply: on top of the inherited totals and transaction list, it holds the
 * CloseDayResults list of per-terminal host outcomes, returned by the getter as parsed.
 */
package ru.fenvavo.mpos.service.transactions.network.reports.closeday;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.fenvavo.mpos.service.transactions.network.reports.ReportResponse;

public class CloseDayResponse extends ReportResponse {

  @Expose
  @SerializedName("CloseDayResults")
  private List<CloseDayResponseInfo> closeDayResponseInfos;

  public List<CloseDayResponseInfo> getCloseDayResponseInfos() {
    return closeDayResponseInfos;
  }
}
