package com.belsaren.util;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends mail through an SMTP server, logged in with the given account. The server is Gmail's
 * (smtp.gmail.com, port 465, SSL); Java system properties with mail.* keys override those settings.
 */
public class GMailSender extends Authenticator {
	private String user;
	private String password;
	private Session session;

	public GMailSender(String user, String password) {
		this.user = user;
		this.password = password;
		Properties props = new Properties();
		props.setProperty("mail.transport.protocol", "smtp");
		props.setProperty("mail.smtp.host", "smtp.gmail.com");
		props.setProperty("mail.smtp.port", "465");
		props.setProperty("mail.smtp.auth", "true");
		props.setProperty("mail.smtp.ssl.enable", "true");
		for (String key : System.getProperties().stringPropertyNames())
			if (key.startsWith("mail."))
				props.setProperty(key, System.getProperty(key));
		session = Session.getInstance(props, this);
	}

	@Override
	protected PasswordAuthentication getPasswordAuthentication() {
		return new PasswordAuthentication(user, password);
	}

	/**
	 * Sends one HTML message from sender to the comma-separated recipients. Throws on failure.
	 */
	public boolean sendMail(String subject, String body, String sender, String recipients)
			throws MessagingException {
		MimeMessage message = new MimeMessage(session);
		message.setFrom(new InternetAddress(sender));
		message.setSubject(subject);
		message.setContent(body, "text/html; charset=utf-8");
		message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(recipients));
		Transport.send(message);
		return true;
	}
}
