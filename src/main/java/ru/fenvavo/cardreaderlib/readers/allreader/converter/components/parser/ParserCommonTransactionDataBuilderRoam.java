/*
 * Supplies a plain ParserData, so the inherited Roam build fills only the common fields.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.parser;

import com.example.dmitry.roamlib.data.external.ParserData;

public class ParserCommonTransactionDataBuilderRoam extends ParserTransactionDataBuilderRoam<ParserData> {
    @Override
    protected ParserData createParserData() {
        return new ParserData();
    }
}
