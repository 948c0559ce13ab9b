-- Registration check: emailid, mobileno -> roleid, otp, message. "success" with the officer's role
-- and a new random 6-digit OTP when a superior added an officer with this e-mail and mobile who
-- has not registered yet; "Already Registered" once registered; "failure" when unknown.
SELECT COALESCE(CAST(o.role_id AS VARCHAR), '') AS roleid,
       CASE WHEN o.id IS NOT NULL AND NOT o.registered
            THEN CAST(CAST(100000 + FLOOR(RAND() * 900000) AS INT) AS VARCHAR) ELSE '' END AS otp,
       CASE WHEN o.id IS NULL THEN 'failure' WHEN o.registered THEN 'Already Registered' ELSE 'success' END AS message
  FROM (VALUES 1) v
  LEFT JOIN officer o ON LOWER(o.email) = LOWER(:emailid) AND o.mobile = :mobileno;
