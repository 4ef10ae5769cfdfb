/*
 * Converts reader identity data in both directions between the service's ReaderInfoConv and the
 * library's ReaderInfo, turning null into null either way. forward fills a new ReaderInfo through
 * its create and set methods, and backward reads the same four values (KSN, versions, reader
 * version and serial number) into a builder.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.parser.readerinfo.ReaderInfo;
import ru.fenvavo.mpos.service.commons.miscellaneous.ConverterDuo;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ReaderInfoConv;

public class ReaderInfoConverter implements ConverterDuo<ReaderInfoConv, ReaderInfo> {

	@Override
	public ReaderInfo forward(ReaderInfoConv readerInfoConv) {
		ReaderInfo readerInfo = null;

		if (readerInfoConv != null) {
			readerInfo = new ReaderInfo();

			readerInfo.createKsn(readerInfoConv.getKsn());
			readerInfo.setVersions(readerInfoConv.getVersions());
			readerInfo.createReaderVersion(readerInfoConv.getReaderVersion());
			readerInfo.createSerialNumber(readerInfoConv.getSerialNumber());
		}

		return readerInfo;
	}

	@Override
	public ReaderInfoConv backward(ReaderInfo readerInfo) {
		if (readerInfo == null) {
			return null;
		}

		// Each value goes to the builder exactly as the getter returns it, with no null check of
		// its own.
		return new ReaderInfoConv.Builder()
				.readerVersion(readerInfo.getReaderVersion())
				.serialNumber(readerInfo.getSerialNumber())
				.ksn(readerInfo.getKsn())
				.versions(readerInfo.getVersions())
				.build();
	}

}
