/*
 * Picks a MarkingParser for a raw marking string. It asks GoodsMarkingRecognition for the type and
 * wraps the same string in the parser for that type. UNKNOWN, and any type the switch does not
 * name, get UnknownParser, whose output is "0000" for strings under 30 bytes. The caller then
 * calls parse() on the result.
 */
package ru.fenvavo.mpos.service.hardware.converter.marking;

public class GoodsMarkingParserFactory {

    public MarkingParser createParser(String marking) {
        // A new recognizer is made per call; it keeps no fields, so nothing carries over between
        // markings.
        GoodsMarkingRecognition recognation = new GoodsMarkingRecognition();
        switch (recognation.recognize(marking)) {
            case UNKNOWN:
                return new UnknownParser(marking);
            case EAN_8:
                return new EAN8Parser(marking);
            case EAN_13:
                return new EAN13Parser(marking);
            case ITF_14:
                return new ITF14Parser(marking);
            case GS1:
                return new GS1Parser(marking);
            case GS1_29:
                return new GS129Parser(marking);
            case GS1_20:
                return new GS120Parser(marking);
            case GS1_68:
                return new GS168Parser(marking);
            case GS1_150:
                return new GS1150Parser(marking);
            // Every GoodsMarkingType constant has its own case above, so this branch is reached
            // only if a new type is added.
            default:
                return new UnknownParser(marking);
        }
    }
}
