/*
 * Turns a bitmap into printer raster commands. Each pixel row becomes bytes in which every
 * non-white pixel is a set bit, most significant bit first, preceded by zero bytes for the left
 * margin. toRasterBytes emits each row raw after a 0x16 header. toPrintBytes run-length encodes
 * each row with runLengthEncode after a 24 header. Both end every row with 21 (0x15) and 1, and
 * toHexString dumps bytes for logging.
 */
package printer.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import printer.PrintConfig;
import printer.PrintConfig.Alignment;

public class RasterPrinter {

    /**
     * Converts a bitmap into raster print bytes, one command line per pixel row.
     * 
     * @param bitmap source bitmap
     * @param align set alignment of paper. If align is NONE, margin-left would be used
     * @param marginLeft margin left used when align is NONE
     */
	public static byte[] toRasterBytes(Bitmap bitmap, Alignment align, int marginLeft) {
		int l_lineWidthBytes = 0;
		int width = 0;
		// The margin in pixels is rounded down to a multiple of 8 so it maps to whole zero bytes;
		// if paperWidth were 384, CENTER with a 100-pixel image gives 142, rounded to 136.
		switch (align) {
		case START:
			width = 0;
			break;
		case CENTER:
			width = Math.max(0, (PrintConfig.paperWidth - bitmap.getWidth()) / 2);
			if (width % 8 != 0) {
				width = width / 8 * 8;
			}
			break;
		case END:
			width = Math.max(0, PrintConfig.paperWidth - bitmap.getWidth());
			if (width % 8 != 0) {
				width = width / 8 * 8;
			}
			break;
		case NONE:
			width = marginLeft;
			if (width % 8 != 0) {
				width = width / 8 * 8;
			}
			break;
		default:
			width = marginLeft;
			if (width % 8 != 0) {
				width = width / 8 * 8;
			}
			break;
		}
		
		int imgWidth = bitmap.getWidth();
		int imgHeight = bitmap.getHeight();
		int comWidth = imgWidth;
		// Row bytes are rounded up: a 100-pixel width needs 13 bytes, the last one holding 4
		// pixels.
		if (imgWidth % 8 != 0) {
			comWidth = comWidth / 8;
			comWidth++;
		} else {
			comWidth = comWidth / 8;
		}
		Logger.warn("Utils", "wBytes " + comWidth);
		int tmpWidth = width;
		if (tmpWidth % 8 != 0) {
			tmpWidth = tmpWidth / 8;
			tmpWidth++;
		} else {
			tmpWidth = tmpWidth / 8;
		}
		int remain = bitmap.getWidth() % 8;
		// 每行额外4字节：0x16、行字节数、0x15、0x01
		l_lineWidthBytes = tmpWidth + comWidth;
		// With a margin of 136 and a width of 100, the row has 17 + 13 = 30 line bytes, or 34
		// bytes in all.
		int totalSize = (l_lineWidthBytes + 4) * imgHeight;
		byte[] rasterBytes = new byte[totalSize];

		int pixelR = 0;
		int pixel[] = new int[8];
		int index = 0;
		Logger.warn("Utils", "+++++++++++++++ Total Bytes: " + totalSize);
		for (int j = 0; j < imgHeight; j++) {
			byte[] rawdata = new byte[comWidth];
			for (int i = 0; i < imgWidth / 8; i++) {
				int k = 0;
				for (k = 0; k < 8; k++) {
					int color = bitmap.getPixel(i * 8 + k, j);
					// Only opaque pure white counts as blank; any other colour, including
					// transparent or near-white, prints as a dot.
					if (color == Color.WHITE) {
						pixel[k] = 0;
					} else {
						pixel[k] = 1;
					}
                    color = bitmap.getPixel(i * 8 + k, j);
				}

				// For example, the pattern 1,0,1,0,0,0,0,1 packs to 128 + 32 + 1 = 161.
				pixelR = pixel[0] * 128 + pixel[1] * 64 + pixel[2] * 32
						+ pixel[3] * 16 + pixel[4] * 8 + pixel[5] * 4
						+ pixel[6] * 2 + pixel[7];

				rawdata[i] = (byte) pixelR;
			}
			if (remain > 0) {
				pixelR = 0;
				for (int k = 0; k < remain; k++) {
					// The remaining pixels after the last whole byte, left to right from the MSB.
					if (bitmap.getPixel(imgWidth / 8 * 8 + k, j) == Color.WHITE) {
						pixelR = (int) (pixelR + 0);
					} else {
						// With remain 4 and the pattern dark, white, dark, dark, the byte is 128 +
						// 32 + 16 = 176, and the unused low bits stay 0.
						pixelR = (int) (pixelR + Math.pow(2, 7 - k));
					}
				}
				// 图片右侧空余的像素点用白色填充
				rawdata[comWidth - 1] = (byte) pixelR;
			}
			
			// 添加十六进制图片打印控制字
			if (j != 0) {
				// index always points at the last byte written, so each later row advances first;
				// only row 0 writes at position 0 directly, which leaves the final 0x01 at
				// totalSize - 1.
				index++;
				rasterBytes[index] = 0x16;
			} else {
				rasterBytes[index] = 0x16;
			}
			
			// 设定图片打印范围
			index++;
			// Only the low 8 bits of the line byte count are stored.
			rasterBytes[index] = (byte) l_lineWidthBytes;
			
			// width / 8 equals tmpWidth here because width is already a multiple of 8, which keeps
			// each row at exactly l_lineWidthBytes.
			for (int k = 0; k < width / 8; k++) {
				index++;
				rasterBytes[index] = 0;
			}
			
			// 添加编码好的图片数据
			for (int k = 0; k < comWidth; k++) {
				index++;
				rasterBytes[index] = rawdata[k];
			}
			
			// 缺省每行换行
			index++;
			rasterBytes[index] = 0x15;
			index++;
			rasterBytes[index] = 1;
		}
		return rasterBytes;
	}
	
	/**
	 * Formats the first len bytes as two-digit lowercase hex, each followed by a space, so {0x0A,
	 * 0xFF} gives "0a ff "; a null or empty array returns null.
	 */
	public static String toHexString(byte[] b, int len) {
		StringBuilder sb = new StringBuilder("");
		if (b != null && b.length > 0) {
			for (int i = 0; i < len; i++) {
				String temp = Integer.toHexString(b[i] & 0xff);
				if (temp.length() < 2) {
					sb.append(0);
				}
				sb.append(temp);
				sb.append(" ");
			}
			return sb.toString();
		} else {
			return null;
		}

	}

	public static byte[] toPrintBytes(Bitmap bitmap, Alignment align, int dir) {
		int count = 0;
        // Alignment here uses a fixed width of 576 pixels instead of PrintConfig.paperWidth, and
        // dir serves as the margin for NONE.
        int paperWidth = 576;
        int marginLeft;
        switch (align) {
        case START:
            marginLeft = 0;
            break;
        case CENTER:
            marginLeft = Math.max(0, (paperWidth - bitmap.getWidth()) / 2);
            if (marginLeft % 8 != 0) {
                marginLeft = marginLeft / 8 * 8;
            }
            break;
        case END:
            marginLeft = Math.max(0, paperWidth - bitmap.getWidth());
            if (marginLeft % 8 != 0) {
                marginLeft = marginLeft / 8 * 8;
            }
            break;
        case NONE:
            marginLeft = dir;
            if (marginLeft % 8 != 0) {
                marginLeft = marginLeft / 8 * 8;
            }
            break;
        default:
            marginLeft = dir;
            if (marginLeft % 8 != 0) {
                marginLeft = marginLeft / 8 * 8;
            }
            break;
        }
        int imgWidth = bitmap.getWidth();
        int imgHeight = bitmap.getHeight();
        // Output is staged in a 10 MiB buffer and then trimmed to count bytes.
        byte[] buffer = new byte[10 * 1024 * 1024];
        // Rounded down, so up to 7 rightmost pixels of each row are not encoded.
        int lineBytes = imgWidth / 8;
        byte[] lineData = new byte[lineBytes];
        int[] pixel = new int[8];
        System.out.println("+++++++++++++++ Total Bytes: " + (lineBytes + 4) * imgHeight);
        int index = 0;
        for (int row = 0; row < imgHeight; row++) {
            for (int col = 0; col < lineBytes; col++) {
                for (int bit = 0; bit < 8; bit++) {
                    int color = bitmap.getPixel(col * 8 + bit, row);
                    if (color == Color.WHITE) {
                        pixel[bit] = 0;
                    } else {
                        pixel[bit] = 1;
                    }
                }
                int value = pixel[0] * 128 + pixel[1] * 64 + pixel[2] * 32 + pixel[3] * 16 + pixel[4] * 8 + pixel[5] * 4 + pixel[6] * 2 + pixel[7];
                lineData[col] = (byte) value;
            }

            // 左边距补零
            byte[] padded = new byte[1024];
            for (int n = 0; n < marginLeft / 8; n++) {
                padded[n] = 0;
            }

            System.arraycopy(lineData, 0, padded, marginLeft / 8, lineBytes);

            // A margin of 136 and a width of 96 give 17 + 12 = 29 bytes before encoding.
            int paddedLength = marginLeft / 8 + lineBytes;
            byte[] line = new byte[paddedLength];
            System.arraycopy(padded, 0, line, 0, paddedLength);

            byte[] encoded = runLengthEncode(line);

            if (row != 0) {
                index++;
                buffer[index] = 24;
            } else {
                buffer[index] = 24;
            }

            index++;
            buffer[index] = (byte) encoded.length; // 编码后长度
            // count tracks bytes written: 2 for the header and length, the encoded bytes, and 2
            // for the row end, so it equals index + 1 after each row.
            count += 2;
            for (int n = 0; n < encoded.length; n++) {
                index++;
                buffer[index] = encoded[n];
            }

            count += encoded.length;
            Logger.warn("sprt", "长度:" + encoded.length);

            index++;
            buffer[index] = 21;
            index++;
            buffer[index] = 1;
            count += 2;
        }

        Logger.warn("sprt", "count:" + count);
        byte[] result = new byte[count];
        System.arraycopy(buffer, 0, result, 0, count);
        Logger.error("imgbuf", "数据长度:" + count);
        Logger.error("imgbuf", toHexString(result, count));
        return result;
	}

	public static byte[] runLengthEncode(byte[] data) {
		// Output holds at most 768 bytes, that is 384 (count, value) pairs, and each count is a
		// single byte.
		byte[] buffer = new byte[768];
		// Null or empty input gives null, not an empty array.
		if ((data == null) || (data.length == 0)) {
			return null;
		}

		byte last = -1;
		int repeat = 0; // 像素重复点
		int pos = 0; // 编码索引
		// Each time the value changes, the finished run is written as count then value, and the
		// last run is flushed at the final byte; input 00 00 00 FF gives 03 00 01 FF.
		for (int n = 0; n < data.length; n++) {
			if (n == 0) {
				last = data[0];
			}

			if (last != data[n]) {
				buffer[pos] = (byte) repeat;
				pos++;

				buffer[pos] = data[(n - 1)];
				pos++;
				last = data[n];
				repeat = 1;
			} else {
				repeat++;
			}

			if (n == data.length - 1) {
				buffer[pos] = (byte) repeat;
				pos++;

				buffer[pos] = data[(data.length - 1)];
				pos++;
			}
		}

		byte[] result = new byte[pos];
		System.arraycopy(buffer, 0, result, 0, pos);
		return result;
	}
}
