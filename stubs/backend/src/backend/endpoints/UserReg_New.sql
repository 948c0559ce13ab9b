-- Registration after the OTP: user_name, password, full_name, email, mobile, secondmobile, role_id
-- (lat, lng, imei are not kept) -> message. The unregistered officer with this e-mail, mobile and
-- role gets user name, password and name and counts as registered, not yet signed in.
-- "success"; "User Name Already Exists" when another officer has the user name; else "failure".
UPDATE officer SET user_name = :user_name, password_hash = RAWTOHEX(HASH('SHA-256', :password)),
       full_name = :full_name, second_mobile = :secondmobile,
       registered = TRUE, registered_on = CURRENT_TIMESTAMP, last_login = NULL
 WHERE NOT registered AND LOWER(email) = LOWER(:email) AND mobile = :mobile AND CAST(role_id AS VARCHAR) = :role_id
   AND NOT EXISTS (SELECT 1 FROM officer x WHERE x.user_name = :user_name);
SELECT CASE WHEN EXISTS (SELECT 1 FROM officer WHERE registered AND LOWER(email) = LOWER(:email) AND mobile = :mobile
                          AND user_name = :user_name AND password_hash = RAWTOHEX(HASH('SHA-256', :password)))
            THEN 'success'
            WHEN EXISTS (SELECT 1 FROM officer WHERE user_name = :user_name) THEN 'User Name Already Exists'
            ELSE 'failure' END AS message;
