package ru.fenvavo.aisino_common.data;

/**
 * The transport layer key (TLK). It has no key type: it always goes to the layer key slot.
 */
public class LayerKeyDto extends CommonKeyDto {

    public LayerKeyDto(KeyData keyData) {
        super(keyData);
    }

    @Override
    public String toString() {
        return "LayerKey: " + super.toString();
    }
}
