package com.zalnono.shared.qualitycenter.client;

/**
 * Checked exception carrying an optional error code; getMessage maps the code to registered text.
 */
public class QualityCenterException extends Exception {

	private String errorCode;

	public QualityCenterException() {
		super();
		this.errorCode = null;
	}

	public QualityCenterException(String errorCode) {
		super(errorCode);
		this.errorCode = errorCode;
	}

	/**
	 * Leaves errorCode null, so getMessage returns null rather than the cause's message.
	 */
	public QualityCenterException(Exception ex) {
		super(ex);
	}

	public String getErrorCode() {
		return errorCode;
	}

	/**
	 * Returns the text registered for the error code, or the error code itself
	 * if none is registered.
	 */
	@Override
	public String getMessage() {
		super.getMessage();
		return (QCErrorCode.QC_ERROR_CODE.get(this.errorCode) != null) ? QCErrorCode.QC_ERROR_CODE
				.get(this.errorCode) : this.errorCode;
	}

}
