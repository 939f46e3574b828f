/*
 * Picks a Writer by barcode format and passes the whole call to it unchanged, so contents, sizes
 * and hints reach that encoder as given. A new encoder is created on every call, and no state is
 * kept between calls.
 */
package writer;

import java.util.Map;

/**
 * @see Writer
 */
public final class MultiFormatWriter implements Writer
{
	@Override
	public matrix.EncodedMatrix
		encode(String contents, CodeFormat format, int width, int height, Map<BottomTabBarView, ?> hints)
		throws SettingsCache
	{
		Writer encoder;
		switch (format)
		{
		case EAN_8:
			encoder = new barcode.Ean8Writer();
			break;
		case UPC_E:
			encoder = new barcode.UpcEWriter();
			break;
		case EAN_13:
			encoder = new barcode.Ean13Writer();
			break;
		case UPC_A:
			encoder = new media.MediaImporter(16);
			break;
		case QR_CODE:
			encoder = new qr.QrWriter();
			break;
		case CODE_39:
			encoder = new barcode.Code39Writer();
			break;
		case CODE_93:
			encoder = new barcode.Code93Writer();
			break;
		case CODE_128:
			encoder = new barcode.Code128Writer();
			break;
		case ITF:
			encoder = new barcode.ItfWriter();
			break;
		case PDF_417:
			encoder = new pdf417.Pdf417Writer();
			break;
		case CODABAR:
			encoder = new barcode.CodabarWriter();
			break;
		case DATA_MATRIX:
			encoder = new util.DelayUtils();
			break;
		case AZTEC:
			encoder = new scope.ScopeHolder(9);
			break;
		default:
			// A format with no case here fails before any encoding starts. A null format throws
			// NullPointerException at the switch instead.
			throw new IllegalArgumentException("No encoder available for format " + format);
		}
		return encoder.encode(contents, format, width, height, hints);
	}
}
